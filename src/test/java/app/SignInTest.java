/*
 * Robolectric tests that drive the sign-in screens through a new AppDriver for each test. Each
 * test reaches the login form through the welcome screen and acts on real views. It then waits for
 * the outcome in the app's current consumer, the top fragment, a toast or the server's records.
 * Google and Facebook sign-in are finished by finding the activity the app started for a result
 * and handing a result back, so the app's own result handling runs. The reset test joins two
 * flows: it opens the token the server issued as a deep link.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;


import app.ui2.ForgotPasswordFragment;
import app.ui2.LoginFragment;
import app.ui2.RegistrationFragment;
import app.ui2.SetPasswordFragment;
import app.ui2.WelcomeFragment;

import com.mbplc.mabdinewithus.R;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import signin.FacebookLoginScreen;
import signin.SignInHelper;

/** Welcome, log in, a sign-in service, forgotten and new password. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private AppDriver driver;

    /**
     * Each test gets a new driver, started here and stopped in tearDown; the helpers below assume
     * the activity already exists.
     */
    @Before
    public void setUp() throws Exception {
        driver = new AppDriver();
        driver.start();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /**
     * Asks the presenter for the account screen and blocks until the WelcomeFragment is shown,
     * returning it so callers can reach its views.
     */
    private WelcomeFragment openWelcome() {
        driver.activity.presenter.showAccountScreen();
        return driver.waitFor(WelcomeFragment.class);
    }

    /**
     * Login is reached only through the welcome screen's login button, so this also checks that
     * the button navigates.
     */
    private LoginFragment openLogin() {
        openWelcome().getView().findViewById(R.id.fragment_welcome_login_button).performClick();
        return driver.waitFor(LoginFragment.class);
    }

    /**
     * The password goes into an EditText nested inside the fragment's password editor, hence
     * passwordField.passwordField. If validation rejects the input, the enabled check makes the
     * test fail at the form rather than later at a timeout.
     */
    private void logIn(LoginFragment login, String email, String password) {
        login.emailField.setText(email);
        login.passwordField.passwordField.setText(password);
        assertTrue(login.loginButton.isEnabled());
        login.loginButton.performClick();
    }

    @Test
    public void welcomeShowsImagesButtonsAndLinks() {
        WelcomeFragment welcome = openWelcome();
        // The welcome pager is expected to hold exactly two images.
        assertEquals(2, welcome.imageAdapter.getItemCount());
        assertTrue(AppDriver.texts(welcome.getView()).containsAll(Arrays.asList("Create account", "Log in",
                "By continuing you agree to our Terms and conditions and Privacy policy")));
        // Create account must lead to the registration screen; the test ends once that screen
        // appears.
        welcome.getView().findViewById(R.id.fragment_welcome_create_account_button).performClick();
        driver.waitFor(RegistrationFragment.class);
    }

    @Test
    public void logInWithEmailAndPassword() {
        logIn(openLogin(), "alice@mail.example", "Harbour!2024");
        // Sign-in finishes asynchronously, so the test polls for the consumer instead of checking
        // right after the click.
        AppDriver.waitUntil(() -> driver.app.currentConsumer() != null);
        assertEquals("C-alice", driver.app.currentConsumer().getUserKey());
        // Leaving the login screen may happen after the consumer is set, so it is waited for
        // separately.
        AppDriver.waitUntil(() -> !(driver.top() instanceof LoginFragment));
    }

    @Test
    public void wrongPasswordIsShownAndNobodyIsLoggedIn() {
        LoginFragment login = openLogin();
        logIn(login, "alice@mail.example", "wrong");
        // The failure is reported by toast. Its text must be the invalid-credentials string
        // resource, while no consumer is set and login stays on top.
        AppDriver.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(driver.app.getString(R.string.EE_LOGIN_REGISTER_FAILED_INVALID_CREDENTIALS), ShadowToast.getTextOfLatestToast());
        assertNull(driver.app.currentConsumer());
        assertTrue(driver.top() instanceof LoginFragment);
    }

    @Test
    public void logInWithGoogle() {
        LoginFragment login = openLogin();
        SignInHelper.signInAs("alice@mail.example", "google-token-alice");
        // Google's SignInButton passes taps on its inner button to the listener.
        ((android.view.ViewGroup) login.googleButton).getChildAt(0).performClick();
        ShadowActivity activity = shadowOf(driver.activity);
        ShadowActivity.IntentForResult started;
        // Other activities may have been started for a result before this one. The loop skips them
        // until request code 22532 turns up, and assertNotNull fails if the queue runs out first.
        do {
            started = activity.getNextStartedActivityForResult();
            assertNotNull(started);
        } while (started.requestCode != 22532);
        // Delivering RESULT_OK with an empty intent for the started intent makes the activity's
        // result handling run.
        activity.receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        AppDriver.waitUntil(() -> driver.app.currentConsumer() != null);
        assertEquals("C-alice", driver.app.currentConsumer().getUserKey());
        // The external login type is recorded after the consumer is set, so the test waits for it
        // to reach 2, the value expected here.
        AppDriver.waitUntil(() -> driver.app.appPreferences.getExternalLoginType() == 2);
    }

    @Test
    public void logInWithFacebook() {
        LoginFragment login = openLogin();
        login.getView().findViewById(R.id.fragment_login_facebook_login_button).performClick();
        ShadowActivity activity = shadowOf(driver.activity);
        ShadowActivity.IntentForResult started;
        // Intents without an explicit component cannot match, and the null check comes first so
        // getClassName is never called on null.
        do {
            started = activity.getNextStartedActivityForResult();
            assertNotNull(started);
        } while (started.intent.getComponent() == null
                || !started.intent.getComponent().getClassName().equals("com.facebook.FacebookActivity"));
        // The result intent is built from the request intent with the given id and token strings.
        activity.receiveResult(started.intent, Activity.RESULT_OK,
                FacebookLoginScreen.answer(started.intent, "fb-carol", "facebook-token-carol"));
        AppDriver.waitUntil(() -> driver.app.currentConsumer() != null);
        assertEquals("carol@mail.example", driver.app.currentConsumer().getEmail());
        // The server must now hold a consumer under that email, so the sign-in reached the backend
        // and did not only set local state.
        assertNotNull(driver.server.findConsumer("carol@mail.example"));
    }

    @Test
    public void forgotPasswordSendsTheResetRequest() {
        openLogin().getView().findViewById(R.id.fragment_login_forgot_password_button).performClick();
        ForgotPasswordFragment forgot = driver.waitFor(ForgotPasswordFragment.class);
        forgot.emailField.setText("alice@mail.example");
        Button submit = forgot.getView().findViewById(R.id.fragment_forgot_password_submit_button);
        // A typed email enables submit; the next test shows submit disabled while the field is
        // empty.
        assertTrue(submit.isEnabled());
        submit.performClick();
        AppDriver.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(driver.app.getString(R.string.EE_FORGOTTEN_PASSWORD_SUCCESS_MESSAGE), ShadowToast.getTextOfLatestToast());
        // Besides the success toast, the server must have issued a reset token for the address.
        assertNotNull(driver.server.passwordResetToken("alice@mail.example"));
    }

    @Test
    public void resetWithAnEmptyEmailIsRefused() {
        openLogin().getView().findViewById(R.id.fragment_login_forgot_password_button).performClick();
        ForgotPasswordFragment forgot = driver.waitFor(ForgotPasswordFragment.class);
        Button submit = forgot.getView().findViewById(R.id.fragment_forgot_password_submit_button);
        // Submit starts disabled on an empty field. Whitespace is then typed and submit clicked
        // directly, and the expected result is the invalid-email toast, so blank input is refused.
        assertFalse(submit.isEnabled());
        forgot.emailField.setText("   ");
        submit.performClick();
        AppDriver.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(driver.app.getString(R.string.EE_SIGN_IN_EMAIL_INVALID), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetLinkSetsANewPasswordAndLogsIn() {
        openLogin().getView().findViewById(R.id.fragment_login_forgot_password_button).performClick();
        ForgotPasswordFragment forgot = driver.waitFor(ForgotPasswordFragment.class);
        forgot.emailField.setText("alice@mail.example");
        forgot.getView().findViewById(R.id.fragment_forgot_password_submit_button).performClick();
        // The token is read back from the server once it exists, as the emailed link would carry
        // it.
        AppDriver.waitUntil(() -> driver.server.passwordResetToken("alice@mail.example") != null);
        String token = driver.server.passwordResetToken("alice@mail.example");

        // Sending a VIEW intent through the controller's newIntent opens the reset link in the
        // running activity, with the token as the last path segment.
        driver.controller.newIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://deeplink.example.com/mabdinewithus/reset_password/" + token)));
        SetPasswordFragment set = driver.waitFor(SetPasswordFragment.class);
        Button done = set.getView().findViewById(R.id.done);
        // A three-letter password keeps done disabled. The long mixed password enables it and must
        // score at least 75 on the strength meter.
        set.passwordEditor.passwordField.setText("abc");
        assertFalse(done.isEnabled());
        set.passwordEditor.passwordField.setText("Quiet-Lantern-48-Fjord");
        assertTrue(done.isEnabled());
        assertTrue(set.passwordEditor.getPasswordStrengthValue() >= 75);
        done.performClick();
        AppDriver.waitUntil(() -> driver.app.currentConsumer() != null);
        // The server must store the new password exactly as typed; the wait on the consumer shows
        // the app signed in afterwards.
        assertEquals("Quiet-Lantern-48-Fjord", driver.server.findConsumer("alice@mail.example").path("password").asText());
    }
}
