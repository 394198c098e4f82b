// Firebase components' Provider (com.google.firebase.inject.Provider, served) under the name the
// merged Firebase code in TaskDispatcher uses: a source of one value.
package providers;

import com.google.firebase.inject.Provider;

public interface Result extends Provider {
}
