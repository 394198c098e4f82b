package app;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.mbplc.mabdinewithus.R;

import java.util.ArrayList;
import java.util.List;

import app.ui2.LoginFragment;
import app.ui2.NoticeDialogFragment;

/** Steps a user takes: signing in through the login screen. */
final class UserSteps {
    private UserSteps() {
    }

    static void signIn(AppDriver driver, String user, String password) {
        driver.activity.presenter.openLogin();
        AppDriver.waitUntil(() -> shownLogin(driver) != null);
        LoginFragment login = shownLogin(driver);
        (login.hasUsername() ? login.usernameField : login.emailField).setText(user);
        login.passwordField.passwordField.setText(password);
        driver.app.searchCompleted = false;
        login.loginButton.performClick();
        // the login refreshes the main search (configuration, wallet)
        AppDriver.waitUntil(() -> driver.app.currentConsumer() != null && driver.app.searchCompleted && shownLogin(driver) == null);
    }

    private static LoginFragment shownLogin(AppDriver driver) {
        Fragment fragment = driver.activity.getSupportFragmentManager().findFragmentByTag(LoginFragment.class.getSimpleName());
        return fragment instanceof LoginFragment && fragment.getView() != null && fragment.isResumed() ? (LoginFragment) fragment : null;
    }

    /** The fragment of this type shown now (by the tag the navigator gives it), or null. */
    static <T extends Fragment> T shown(AppDriver driver, Class<T> type) {
        Fragment fragment = driver.activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
        return type.isInstance(fragment) && fragment.getView() != null ? type.cast(fragment) : null;
    }

    /** Taps the bottom menu's item with this title. */
    static void tapMenu(AppDriver driver, String title) {
        View menu = driver.activity.findViewById(R.id.bottom_fragment_container);
        HomeAndWebTest.find(menu, v -> v.isClickable() && AppDriver.texts(v).equals(List.of(title))).performClick();
    }

    /** The in-app notices shown now whose texts hold this text. */
    static List<NoticeDialogFragment> notices(AppDriver driver, String text) {
        List<NoticeDialogFragment> shown = new ArrayList<>();
        for (Fragment fragment : driver.activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NoticeDialogFragment && fragment.getView() != null && AppDriver.texts(fragment.getView()).contains(text)) {
                shown.add((NoticeDialogFragment) fragment);
            }
        }
        return shown;
    }
}
