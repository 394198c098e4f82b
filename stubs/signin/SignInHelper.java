// Stands in for Google Sign-In's answer: the sign-in screen that the launcher's intent opens, and
// GoogleSignIn.getSignedInAccountFromIntent, which reads its result. Neither runs under Robolectric.
// The account it answers with is the email and id token that a test (signInAs) or the start command
// (system properties standin.google.email and standin.google.idToken) gives; with none given, the
// sign-in ends as cancelled (an ApiException with status 12501).
package signin;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;

public final class SignInHelper {

    private static String email;
    private static String idToken;

    private SignInHelper() {
    }

    /** The Google account (email) and the id token the sign-in answers with. */
    public static synchronized void signInAs(String accountEmail, String accountIdToken) {
        email = accountEmail;
        idToken = accountIdToken;
    }

    public static synchronized Task<GoogleSignInAccount> accountTaskFromIntent(Intent data) {
        String e = email != null ? email : System.getProperty("standin.google.email");
        String t = idToken != null ? idToken : System.getProperty("standin.google.idToken");
        if (e == null || t == null) {
            return Tasks.forException(new ApiException(new Status(12501)));
        }
        GoogleSignInAccount account = GoogleSignInAccount.zaa(e, t, e, e, null, null, null,
                Long.valueOf(Long.MAX_VALUE / 1000L), e, new HashSet<>());
        return Tasks.forResult(account);
    }
}
