// Dagger's Factory (a javax.inject.Provider, served) under the name the merged code in
// MultiDispatcher implements.
package inject;

import javax.inject.Provider;

public interface InstanceFactory extends Provider<Object> {
}
