// Stands for Facebook's com.facebook.login.LoginManager (facebook-login, served) under the name the
// registration form calls it by: Companion.getInstance() hands out the real LoginManager.
package sociallogin;

import com.facebook.login.LoginManager;

public final class SocialLoginManager {

    public static final Companion Companion = new Companion();

    private SocialLoginManager() {
    }

    public static final class Companion {

        private Companion() {
        }

        public LoginManager getInstance() {
            return LoginManager.getInstance();
        }
    }
}
