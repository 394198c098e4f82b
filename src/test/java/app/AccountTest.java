/*
 * Each test starts the app through a fresh AppDriver and its server, drives the account screens as
 * a user would, and checks both the app's state and the consumer records the server keeps. Sign-up
 * begins at the welcome screen. Profile tests first log in through the login screen and then open
 * the profile from the menu. Questions asked on a notice card are answered by clicking one of its
 * lower buttons, and the test waits for the card to go away before it goes on.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.dialog.ListItem;
import app.ui2.LoginFragment;
import app.ui2.NoticeDialogFragment;
import app.ui2.RegistrationFragment;
import app.ui2.WelcomeFragment;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.sdk.model.HeroImage;
import com.vallera.podifi.android.sdk.model.HeroImageScreen;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Register, edit the profile and verify the email, log out, delete the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private AppDriver driver;

    @Before
    public void setUp() throws Exception {
        // setUp waits for the first screen, so every test begins on a started main activity with
        // the server running.
        driver = new AppDriver();
        driver.start();
    }

    @After
    public void tearDown() {
        // Stopping the server matters because each new driver starts its server on the same port,
        // taken from the app's server URL setting.
        driver.stop();
    }

    private RegistrationFragment openSignUp() {
        // With nobody logged in, the account screen is the welcome screen, and its create-account
        // button opens the registration form.
        driver.activity.presenter.showAccountScreen();
        driver.waitFor(WelcomeFragment.class).getView().findViewById(R.id.fragment_welcome_create_account_button).performClick();
        return driver.waitFor(RegistrationFragment.class);
    }

    /** Logs in through the login screen, then opens the profile from the bottom menu's account item. */
    private RegistrationFragment openProfileOf(String email, String password) {
        driver.activity.presenter.showAccountScreen();
        driver.waitFor(WelcomeFragment.class).getView().findViewById(R.id.fragment_welcome_login_button).performClick();
        LoginFragment login = driver.waitFor(LoginFragment.class);
        login.emailField.setText(email);
        login.passwordField.passwordField.setText(password);
        login.loginButton.performClick();
        // Waiting for the consumer alone is not enough: the menu click below must come after the
        // login screen has left the top, since waitFor only looks at the top screen.
        AppDriver.waitUntil(() -> driver.app.currentConsumer() != null && !(driver.top() instanceof LoginFragment));
        // Every menu image whose screen is ACCOUNT is clicked through the presenter as a tap would
        // be; with none, nothing opens and waitFor fails after its 20 seconds.
        for (Object image : driver.app.holder.getMenuImages()) {
            if (((HeroImage) image).getScreen() == HeroImageScreen.ACCOUNT) {
                driver.activity.presenter.onMenuClick((HeroImage) image);
            }
        }
        return driver.waitFor(RegistrationFragment.class);
    }

    /** Confirms the open question: the right button of the lower notice card. */
    private void confirm() {
        answer(R.id.notification_card_lower_right_button);
    }

    /**
     * Waiting first for the button and then for it to vanish keeps the next step from running
     * while the card is still showing or still being dismissed.
     */
    private void answer(int buttonId) {
        AppDriver.waitUntil(() -> noticeButton(buttonId) != null);
        noticeButton(buttonId).performClick();
        AppDriver.waitUntil(() -> noticeButton(buttonId) == null);
    }

    /**
     * Only a resumed notice counts, and findViewById gives null when that card lacks the button,
     * so callers keep waiting in both cases.
     */
    private View noticeButton(int buttonId) {
        for (Fragment fragment : driver.activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NoticeDialogFragment && fragment.isResumed()) {
                return fragment.getView().findViewById(buttonId);
            }
        }
        return null;
    }

    private void fill(RegistrationFragment form, String name, String email, String password) {
        ((EditText) form.getView().findViewById(R.id.reg_page_name_editor)).setText(name);
        ((EditText) form.getView().findViewById(R.id.reg_page_email_editor)).setText(email);
        // The password editor wraps its text field, so the text is set on the inner passwordField.
        form.passwordEditor.passwordField.setText(password);
    }

    @Test
    public void registerCreatesTheAccountAndLogsIn() {
        RegistrationFragment form = openSignUp();
        fill(form, "Erin Walsh", "erin@mail.example", "Quiet-Lantern-48-Fjord");
        // The date of birth is typed as day, month and year; the server check below shows them
        // stored year first, so 14, 07 and 1988 become a dob that begins 1988-07-14.
        form.dobPicker.mDays.setText("14");
        form.dobPicker.mMonths.setText("07");
        form.dobPicker.mYears.setText("1988");
        form.termsCheckBox.setChecked(true);
        // A filled form with the terms ticked enables the complete button; the refusal test leaves
        // the terms unticked and finds it disabled.
        assertTrue(form.completeButton.isEnabled());
        form.completeButton.performClick();
        AppDriver.waitUntil(() -> driver.app.currentConsumer() != null);
        ObjectNode stored = driver.server.findConsumer("erin@mail.example");
        // The name was typed into one field, and the server holds it split at the space into a
        // first and a last name.
        assertEquals("Erin", stored.path("firstName").asText());
        assertEquals("Walsh", stored.path("lastName").asText());
        assertTrue(stored.path("dob").asText().startsWith("1988-07-14"));
        // Matching user keys show the app is logged in as the account just created, not merely
        // that some consumer is set.
        assertEquals(stored.path("userKey").asText(), driver.app.currentConsumer().getUserKey());
    }

    @Test
    public void backOnTheSignUpThenDiscardShowsTheWelcomeScreen() {
        RegistrationFragment form = openSignUp();
        ((EditText) form.getView().findViewById(R.id.reg_page_name_editor)).setText("Erin Walsh");
        // Back on a form with unsaved text asks whether to discard it; confirm takes the
        // right-hand button, which discards and returns to the welcome screen.
        driver.activity.onBackPressed();
        confirm();
        driver.waitFor(WelcomeFragment.class);
    }

    @Test
    public void backOnAnEditedProfileKeepsEditingOrDiscards() {
        RegistrationFragment form = openProfileOf("alice@mail.example", "Harbour!2024");
        // The form loads the stored date of birth into the picker, day 12 and year 1990, before
        // anything is edited.
        assertEquals("12", form.dobPicker.mDays.getText().toString());
        assertEquals("1990", form.dobPicker.mYears.getText().toString());
        EditText name = form.getView().findViewById(R.id.reg_page_name_editor);
        name.setText("Alice Mossley");
        driver.activity.onBackPressed();
        // The left-hand button keeps editing: the form stays on top and the typed name survives.
        answer(R.id.notification_card_lower_left_button);
        assertTrue(driver.top() == form && "Alice Mossley".equals(name.getText().toString()));

        driver.activity.onBackPressed();
        // On the second back, the right-hand button discards; the stored last name is unchanged,
        // so discarding sent no update to the server.
        confirm();
        AppDriver.waitUntil(() -> !(driver.top() instanceof RegistrationFragment));
        assertEquals("Moss", driver.server.findConsumer("alice@mail.example").path("lastName").asText());
    }

    @Test
    public void consentsTheOperatorLocksCannotBeUntickedOnTheProfile() {
        // configure changes the setting on the server and in the app's holder at once, so the form
        // opened next already knows which consents are locked; locked boxes show ticked and cannot
        // be changed.
        driver.configure("nonEditableFields", "email, termsAndConditions, privacy");
        RegistrationFragment form = openProfileOf("alice@mail.example", "Harbour!2024");
        assertTrue(form.privacyCheckBox.isChecked() && form.termsCheckBox.isChecked());
        assertFalse(form.privacyCheckBox.isEnabled() || form.termsCheckBox.isEnabled());
    }

    @Test
    public void aMultipleChoiceFieldOpensAgainWithTheChoicesItShows() {
        // Appending select1 to the registration fields and giving it a JSON definition with
        // multiple set to true makes the form show a multiple-choice field.
        driver.configure("registrationFields", driver.app.appConfiguration().getRegistrationFields() + ",select1",
                "select1", "{\"label\":\"Interests\",\"values\":[\"Food\",\"Drink\",\"Music\"],\"multiple\":true}");
        RegistrationFragment form = openSignUp();
        // The field's text is split at its commas into the chosen items, so "Food, Music" opens
        // the list with Food and Music selected, in that order, and Drink not.
        form.select1Text.setText("Food, Music");
        form.select1Layout.performClick();
        // The choice list is found by its fragment tag, and its arguments carry the selected items
        // under list_contents_selected.
        AppDriver.waitUntil(() -> driver.activity.getSupportFragmentManager().findFragmentByTag("DialogListFragment") != null);
        List<Parcelable> chosen = driver.activity.getSupportFragmentManager().findFragmentByTag("DialogListFragment")
                .getArguments().getParcelableArrayList("list_contents_selected");
        assertEquals(List.of("Food", "Music"), chosen.stream().map(item -> ((ListItem) item).label).collect(Collectors.toList()));
    }

    @Test
    public void registerWithoutAcceptingTheTermsIsRefused() {
        RegistrationFragment form = openSignUp();
        fill(form, "Erin Walsh", "erin@mail.example", "Quiet-Lantern-48-Fjord");
        assertFalse(form.completeButton.isEnabled());
        // performClick runs the click listener even on a disabled view, so this checks the form's
        // own refusal: a toast asking for all mandatory fields, no record on the server and nobody
        // logged in.
        form.completeButton.performClick();
        AppDriver.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(driver.app.getString(R.string.EE_EDIT_ACCOUNT_ENTER_ALL_MANDATORY_FIELDS), ShadowToast.getTextOfLatestToast());
        assertNull(driver.server.findConsumer("erin@mail.example"));
        assertNull(driver.app.currentConsumer());
    }

    @Test
    public void editProfileAndVerifyEmail() {
        RegistrationFragment form = openProfileOf("dan@mail.example", "Riverside#1");
        ((EditText) form.getView().findViewById(R.id.reg_page_postcode_editor)).setText("E1 6AN");
        form.completeButton.performClick();
        // The toast marks the end of the save, so the server record can be read right after.
        AppDriver.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("E1 6AN", driver.server.findConsumer("C-dan").path("postcode").asText());

        // The banner offers to send the verification email again; its link completes it.
        assertTrue(AppDriver.texts(form.getView()).contains(driver.app.getString(R.string.EE_EMAIL_NOT_VERIFIED)));
        // The banner's action button asks the server to send the verification email again, which
        // gives the account a verification token.
        form.getView().findViewById(R.id.action_button).performClick();
        AppDriver.waitUntil(() -> driver.server.verificationToken("C-dan") != null);
        // Delivering the verification link as a new intent to the running activity hands the deep
        // link to the app while it is open.
        driver.controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://deeplink.example.com/mabdinewithus/verification/" + driver.server.verificationToken("C-dan"))));
        AppDriver.waitUntil(() -> driver.server.findConsumer("C-dan").path("emailVerified").asBoolean());
        // The server marks the email verified first, and the app's consumer only shows it after
        // picking up that change.
        AppDriver.waitUntil(() -> driver.app.currentConsumer().getEmailVerified());
    }

    @Test
    public void logOutThenDeleteTheAccount() {
        RegistrationFragment form = openProfileOf("dan@mail.example", "Riverside#1");
        // Logging out asks for confirmation first; after it the app has no consumer and has left
        // the profile.
        form.getView().findViewById(R.id.fragment_register_logout_textview).performClick();
        confirm();
        AppDriver.waitUntil(() -> driver.app.currentConsumer() == null && !(driver.top() instanceof RegistrationFragment));
        // Logging out keeps the account, so the server record still exists.
        assertNotNull(driver.server.findConsumer("C-dan"));

        form = openProfileOf("dan@mail.example", "Riverside#1");
        form.getView().findViewById(R.id.fragment_register_delete_account_textview).performClick();
        confirm();
        // The deletion is a request to the server; the app keeps no error to show.
        AppDriver.waitUntil(() -> driver.server.findConsumer("C-dan") == null);
        // Confirming the deletion once sends exactly one deletion request.
        assertEquals(1, driver.server.deletionRequests().size());

        // The next start: the server no longer accepts the consumer, so the app signs it out with its notice.
        driver.controller.pause().stop().destroy();
        driver.start();
        String notice = driver.app.getString(R.string.EE_SDK_LOGOUT_MESSAGE);
        AppDriver.waitUntil(() -> driver.app.currentConsumer() == null && !UserSteps.notices(driver, notice).isEmpty());
        // Each waitUntil whose condition already holds runs the main looper once for 100 ms, so
        // these ten rounds give about a second in which a second sign-out notice could appear
        // before the count is checked.
        for (int i = 0; i < 10; i++) {
            AppDriver.waitUntil(() -> true);
        }
        assertEquals(1, UserSteps.notices(driver, notice).size());
    }
}
