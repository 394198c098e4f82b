/*
 * Builds the sign-in screen and tracks its form state. It shows either a username or an email
 * field, chosen by whether the configured sign-in mode contains "username". Facebook and Google
 * buttons are shown or hidden by configuration, resources and saved preferences. Text watchers on
 * the fields drive the login button. onCreate must run before onViewCreated, because it creates
 * the Facebook callback manager and the permission list that the view setup registers on the
 * Facebook button. Activity results are forwarded to that same manager.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dispatch2.PasswordStrengthChecker;
import app.helpers.ThemeResolver;
import app.push.ui.PasswordObserver;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.CustomPasswordEditor;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor;
import com.vallera.podifi.android.client.whitelabel.lib.utils.VersionUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;

import java.util.ArrayList;

public class LoginFragment extends BaseFragment implements PasswordObserver {
    public static final int DEFAULT_MODE = 0;
    public LoginButton facebookButton;
    public CallbackManager callbackManager;
    public View facebookContainer;
    public LinearLayout rootLayout;
    public EditText usernameField;
    public CustomPasswordEditor passwordField;
    public EditText emailField;
    public Button loginButton;
    public String lastUsername;
    /**
     * The token of the last Facebook sign-in; the login result hands it on to the presenter.
     */
    public String facebookToken;
    /**
     * Ensures the last-login hint is shown at most once per created view; onViewCreated resets it
     * so a rebuilt view shows the hint again.
     */
    public boolean startedSignIn;
    public LoginCallback2 authCallback;
    public LoginCallback3 facebookCallback;
    public View googleButton;
    /**
     * Filled in onCreate. It always holds "email", and holds "user_birthday" too when the resource
     * flag asks for it.
     */
    public final ArrayList<String> permissions = new ArrayList<>();

    /**
     * Needs the view to exist, because it re-enables both social buttons. Facebook state is
     * cleared only when a Facebook registration is recorded. A failing Facebook logout is logged
     * and swallowed, so the buttons are still re-enabled.
     */
    public static void logout(LoginFragment fragment) {
        if (fragment.getWhiteLabelApplication().appPreferences.isFacebookRegistered()) {
            fragment.getWhiteLabelApplication().appPreferences.setFacebookRegistration(false);
            fragment.getWhiteLabelApplication().appPreferences.clearFacebookToken();
            try {
                LoginManager.getInstance().logOut();
            } catch (Exception e) {
                ql.b_2.a.d(e, "Could not log out from facebook", new Object[0]);
            }
        }
        fragment.googleButton.setEnabled(true);
        fragment.facebookContainer.setEnabled(true);
    }

    /**
     * True only when the application exists and its signInAs string contains the case-sensitive
     * substring "username". For example, "email" gives false, "username" gives true and
     * "email,username" gives true. A null application or null setting gives false.
     */
    public final boolean hasUsername() {
        String signInAs;
        WhiteLabelApplication app = getWhiteLabelApplication();
        return (app == null || (signInAs = app.holder.getConfigurationOrDefault().getSignInAs()) == null || !signInAs.contains("username")) ? false : true;
    }

    /**
     * A facebookLogin key in the configuration takes precedence, read with a default of true. Only
     * when the key is absent does the facebook_login_enabled resource decide.
     */
    public final boolean isFacebookEnabled() {
        return getWhiteLabelApplication().holder.getConfigurationOrDefault().configuration.containsKey("facebookLogin") ? getWhiteLabelApplication().holder.getConfigurationOrDefault().configuration.getBoolean("facebookLogin", true) : getResources().getBoolean(R.bool.facebook_login_enabled);
    }

    /**
     * Checks the same identity field that onViewCreated makes visible, plus a non-blank password.
     */
    public final boolean isFormFilled() {
        return hasUsername() ? !LibUtils.isEmpty(this.usernameField) && !LibUtils.isBlank(this.passwordField.getText()) : !LibUtils.isEmpty(this.emailField) && !LibUtils.isBlank(this.passwordField.getText());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook's result must go through the callback manager so the button's registered
        // callback is invoked; it is skipped when Facebook login is turned off.
        if (isFacebookEnabled()) {
            this.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.authCallback = new LoginCallback2(this, this);
        this.callbackManager = CallbackManager.Factory.create();
        this.permissions.add("email");
        if (getResources().getBoolean(R.bool.facebook_login_requests_user_birthday)) {
            this.permissions.add("user_birthday");
        }
        this.facebookCallback = new LoginCallback3(this, this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (getWhiteLabelApplication().currentConsumer() == null && getWhiteLabelApplication().shouldLoginAtStartup()) {
            ((WhiteLabelMainActivity) this.hostActivity).logBackStack();
        }
        this.rootLayout.requestFocus();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Type 4 suppresses the hint entirely; otherwise it is shown once and the flag is set.
        if (!this.startedSignIn && getWhiteLabelApplication().appPreferences.getExternalLoginType() != 4) {
            this.startedSignIn = true;
            WhiteLabelViewUtils.showLastLoginHint((WhiteLabelMainActivity) this.hostActivity, this.facebookButton, this.googleButton);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LibUtils.loadHeroImage(getWhiteLabelApplication(), (ImageView) view.findViewById(R.id.fragment_login_blurred_image_backdrop));
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.login_root_linearlayout);
        this.rootLayout = linearLayout;
        this.facebookButton = (LoginButton) view.findViewById(R.id.facebook_signin);
        View view2 = view.findViewById(R.id.fragment_login_facebook_login_button);
        this.facebookContainer = view2;
        // The visible container receives the clicks; the SDK LoginButton beside it carries the
        // permissions and the registered callback.
        view2.setOnClickListener(new LoginClickListener(this, 3));
        this.facebookButton.setPermissions(this.permissions);
        this.facebookButton.setFragment(this);
        // Registered on the manager made in onCreate, which is the one onActivityResult feeds.
        this.facebookButton.registerCallback(this.callbackManager, new PasswordStrengthChecker(this, 8));
        // Visibility 8 is View.GONE, which frees the space; 0 is View.VISIBLE.
        if (!isFacebookEnabled()) {
            this.facebookContainer.setVisibility(8);
        } else {
            this.facebookContainer.setVisibility(0);
        }
        this.facebookButton.setFragment(this);
        this.googleButton = view.findViewById(R.id.google_signin);
        WhiteLabelApplication application = getWhiteLabelApplication();
        // The Google button is hidden when the application is missing, a Google registration is
        // already recorded, or the configuration disables it. Its click listener is attached only
        // when it is shown.
        if (application == null || application.appPreferences.isGoogleRegistered() || !application.holder.getConfigurationOrDefault().isGoogleLoginEnabled()) {
            this.googleButton.setVisibility(8);
        } else {
            this.googleButton.setVisibility(0);
            this.googleButton.setOnClickListener(new LoginClickListener(this, 1));
        }
        LinearLayout orLabelContainer = (LinearLayout) view.findViewById(R.id.fragment_login_or_container);
        // The "or" divider is hidden only when neither social login is enabled by configuration.
        if (!isFacebookEnabled() && !getWhiteLabelApplication().holder.getConfigurationOrDefault().isGoogleLoginEnabled()) {
            orLabelContainer.setVisibility(8);
        } else {
            orLabelContainer.setVisibility(0);
        }
        int primaryColor = ThemeResolver.from(view.getContext()).getColor(ThemeColor.primary);
        Button button = (Button) this.rootLayout.findViewById(R.id.fragment_login_complete_login_button);
        this.loginButton = button;
        button.setOnClickListener(new LoginClickListener(this, 2));
        // The button starts enabled; the text validators change its state once the user types.
        this.loginButton.setEnabled(true);
        // One validator instance serves both the username and the email field, since only one of
        // them is visible at a time.
        ButtonTextValidator buttonTextValidator = new ButtonTextValidator(this, this.loginButton);
        EditText editText = (EditText) view.findViewById(R.id.login_page_username_editor);
        this.usernameField = editText;
        editText.addTextChangedListener(buttonTextValidator);
        this.usernameField.setHintTextColor(primaryColor);
        EditText editText2 = (EditText) view.findViewById(R.id.login_page_email_editor);
        this.emailField = editText2;
        editText2.addTextChangedListener(buttonTextValidator);
        this.emailField.setHintTextColor(primaryColor);
        // The visible field must match hasUsername, because isFormFilled reads the same choice.
        if (hasUsername()) {
            this.usernameField.setVisibility(0);
            this.emailField.setVisibility(8);
        } else {
            this.usernameField.setVisibility(8);
            this.emailField.setVisibility(0);
        }
        CustomPasswordEditor customPasswordEditor = (CustomPasswordEditor) view.findViewById(R.id.login_page_password_editor);
        this.passwordField = customPasswordEditor;
        customPasswordEditor.setObserver(this);
        this.passwordField.setHintTextColour(primaryColor);
        androidx.appcompat.widget.a3_2 formStateUpdater = new androidx.appcompat.widget.a3_2(this, 4);
        CustomPasswordEditor customPasswordEditor2 = this.passwordField;
        // The watcher is attached to the EditText inside the custom editor, because the wrapper
        // itself is not a text field.
        customPasswordEditor2.passwordField.addTextChangedListener(new ButtonTextValidator(this, formStateUpdater, this.loginButton));
        ((TextView) view.findViewById(R.id.fragment_login_forgot_password_button)).setOnClickListener(new LoginClickListener(this, 0));
        TextView versionLabel = (TextView) view.findViewById(R.id.login_appdetails_version);
        // findViewById returns null when the layout has no such view, so the label is filled only
        // when it exists.
        if (versionLabel != null) {
            String version = VersionUtils.getAppVersionName(getWhiteLabelApplication());
            String versionPrefix = getLocalizedString(R.string.EE_SIGN_IN_VERSION_PREFIX);
            boolean isDebugMode = false;
            Context context = view.getContext();
            // Debug mode means the timber_logging_level string equals "debug", ignoring case. A
            // null context or resources counts as not debug.
            if (!(context == null || context.getResources() == null || !"debug".equalsIgnoreCase(context.getResources().getString(R.string.timber_logging_level)))) {
                isDebugMode = true;
            }
            // Prefix and version are joined with no space, then a space and the optional debug
            // label follow. For example, prefix "v" and version "1.2" give "v1.2 " when not in
            // debug, with a trailing space.
            versionLabel.setText(String.format("%s%s %s", versionPrefix, version, isDebugMode ? getLocalizedString(R.string.EE_LOGGING_LEVEL_DEBUG) : ""));
        }
        // Set last in view setup so that the next onStart shows the last-login hint for this view.
        this.startedSignIn = false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public final String getTitle() {
        return getLocalizedString(R.string.EE_LOGIN_TITLE);
    }
}
