package app;

import android.widget.EditText;

import app.ui2.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): runs the app from its launcher against the backend stand-in and prints
 * each screen with its texts; -Dlogin and -Dpassword log in through the login screen;
 * -DloginAtStartup=true has the channel require a login; -Dazure=true has it sign in through Azure B2C,
 * and with -Dstandin.azure.user and -Dstandin.azure.token the Account tap signs that account in. Its
 * name keeps it out of `mvn test`; `-Dtest=AppLauncher` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        AppDriver driver = new AppDriver();
        try {
            if (Boolean.getBoolean("loginAtStartup")) {
                driver.server.setConfiguration("channel-main", "loginAtStartup", true);
            }
            if (Boolean.getBoolean("azure")) {
                driver.useAzureSignIn();
            }
            driver.start();
            print(driver);
            String login = System.getProperty("login");
            if (login != null) {
                driver.activity.presenter.openLogin();
                AppDriver.waitUntil(() -> driver.top() instanceof LoginFragment);
                LoginFragment screen = (LoginFragment) driver.top();
                EditText identifier = screen.emailField.getVisibility() == 0 ? screen.emailField : screen.usernameField;
                identifier.setText(login);
                screen.passwordField.setText(System.getProperty("password", ""));
                screen.loginButton.performClick();
                AppDriver.waitUntil(() -> driver.app.currentConsumer() != null || driver.activity.isFinishing());
                AppDriver.waitUntil(() -> !(driver.top() instanceof LoginFragment));
                System.out.println("Logged in as " + driver.app.currentConsumer().getEmail());
                print(driver);
            }
            if (Boolean.getBoolean("azure") && System.getProperty("standin.azure.user") != null) {
                UserSteps.tapMenu(driver, "Account");
                AppDriver.waitUntil(() -> driver.app.currentConsumer() != null);
                System.out.println("Signed in through Azure B2C as " + driver.app.currentConsumer().getEmail());
                print(driver);
            }
        } finally {
            driver.stop();
        }
    }

    private static void print(AppDriver driver) {
        System.out.println("Screen: " + driver.top().getClass().getSimpleName());
        for (String text : AppDriver.texts(driver.activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
