// A javax.inject.Provider (served) under the name the merged Dagger code in MultiDispatcher reads
// the application context from.
package providers;

import javax.inject.Provider;

public interface OptInHandler extends Provider<Object> {
}
