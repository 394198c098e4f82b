// Stands in for Facebook's login screen (com.facebook.FacebookActivity with the Facebook app or web
// page behind it), which cannot run under Robolectric. Facebook's LoginManager starts that screen for
// a result when the LoginButton is clicked; answer builds the result the screen sends back: a login
// of the user id and access token that a test or the start command gives, for the permissions the
// started request asked for. The real LoginManager then hands it to the app's Facebook callback.
package signin;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginFragment;

public final class FacebookLoginScreen {

    private FacebookLoginScreen() {
    }

    /**
     * The result intent for the login screen that LoginManager started with started: the user
     * userId has logged in, and Facebook's access token is accessToken.
     */
    public static Intent answer(Intent started, String userId, String accessToken) {
        final Bundle extras = started.getBundleExtra(LoginFragment.REQUEST_KEY);
        final LoginClient.Request request = extras.getParcelable(LoginFragment.EXTRA_REQUEST);
        final AccessToken token = new AccessToken(accessToken, request.getApplicationId(), userId,
                request.getPermissions(), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                null, null, null);
        final Intent data = new Intent();
        data.putExtra(LoginFragment.RESULT_KEY, LoginClient.Result.createTokenResult(request, token));
        return data;
    }
}
