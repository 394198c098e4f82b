// javax.inject.Provider (served) under the name the Dagger code of Firebase Performance merged
// into the app (session.provider.SessionManagerProvider) implements.
package inject;

import javax.inject.Provider;

public interface InstanceProvider extends Provider<Object> {
}
