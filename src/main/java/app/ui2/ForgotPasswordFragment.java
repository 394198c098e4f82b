/*
 * Forgot-password screen that reads display attributes from its arguments, builds either a bottom
 * sheet or a plain layout, and wires an e-mail field to a submit button. A button click and the
 * keyboard Go action both call resetPassword. That method trims the input and checks its format,
 * then sends the reset request through the SDK and saves the address in preferences; an invalid
 * entry shows a toast.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.helpers.AppHelper;
import app.helpers.ThemeResolver;
import app.log.Log2;
import app.push2.PushMessageDispatcher;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AppPreferences;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.model.ConsumerPasswordReset;

import java.util.regex.Pattern;

public class ForgotPasswordFragment extends BaseFragment {
    /**
     * The key is built from the class name, so it does not clash with argument keys of other
     * classes.
     */
    public static final String ARGS_KEY = ForgotPasswordFragment.class.getName() + ".dispAttributes";
    public EditText emailField;
    /**
     * Receives the result of the reset request sent from resetPassword.
     */
    public final PushMessageDispatcher resetListener = new PushMessageDispatcher(this, 2);

    public ForgotPasswordFragment() {
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing attributes entry falls back to DisplayAttributes.createEmpty(), so appConfig
        // is set whether or not arguments were supplied.
        final DisplayAttributes args = LibUtils.orEmpty(getArguments()).getParcelable(ARGS_KEY);
        final DisplayAttributes empty = DisplayAttributes.createEmpty();
        appConfig = args == null ? empty : args;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Bottom-sheet mode wraps the same layout but uses the default display attributes rather
        // than the ones passed in.
        if (appConfig.useBottomSheetBehavior) {
            return AppHelper.createBottomSheet(inflater, container, R.layout.fragment_forgot_password, AppHelper.defaultDisplayAttributes());
        }

        return inflater.inflate(R.layout.fragment_forgot_password, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final ImageView backdrop = view.findViewById(R.id.fragment_forgot_password_blurred_image_backdrop);
        final WhiteLabelApplication whiteLabelApplication = getWhiteLabelApplication();

        LibUtils.loadHeroImage(whiteLabelApplication, backdrop);

        emailField = view.findViewById(R.id.fragment_forgot_password_email);
        emailField.setHintTextColor(ThemeResolver.from(view.getContext()).getColor(ThemeColor.primary));

        final Button button = view.findViewById(R.id.fragment_forgot_password_submit_button);

        button.setOnClickListener(v -> resetPassword());
        // Watcher mode 0 keeps the button enabled only while emailField is not empty.
        emailField.addTextChangedListener(new FieldWatcher(this, button, 0));

        emailField.setOnEditorActionListener(new EditorActionHandler(this));

        // The close button is hidden only when no close button is configured and a pull tab is
        // shown instead.
        if (!appConfig.hasCloseButton && appConfig.shouldShowPullTab) {
            view.findViewById(R.id.close_btn).setVisibility(View.GONE);
        }
    }

    public final void resetPassword() {
        // Does nothing until onViewCreated has set the field.
        if (emailField != null) {

            final String email = emailField.getText().toString().trim();
            boolean isValid = false;
            final Object obj[] = {email};

            Log2.logger.debug("Attempted to reset pw with email: %s", obj);


            if (!LibUtils.isBlank(email)) {

                final WhiteLabelApplication whiteLabelApplication = getWhiteLabelApplication();
                final String apiKey = whiteLabelApplication.holder.getConfigurationOrDefault().getSignInAs();
                // A value mentioning "username" skips the e-mail format check
                final boolean isValidInput = (apiKey != null && apiKey.contains("username"));

                isValid = (isValidInput || Pattern.compile("^.+@([A-Za-z0-9-]+\\.)+[A-Za-z]{2}[A-Za-z]*$", Pattern.CASE_INSENSITIVE).matcher(email).matches());

                if (isValid) {
                    whiteLabelApplication.sdk.resetConsumerPassword(resetListener, ConsumerPasswordReset.reset(email));
                    // The address is saved under AppPreferences.email as soon as the request is
                    // sent, before its result arrives.
                    whiteLabelApplication.appPreferences.preferences.edit().putString(AppPreferences.email, email).apply();
                }
            }

            // Blank input and input that fails the check both leave isValid false and show the
            // same toast.
            if (!isValid) {
                WhiteLabelViewUtils.showResourceToast(getContext(), R.string.EE_SIGN_IN_EMAIL_INVALID);
            }
        }
    }
}
