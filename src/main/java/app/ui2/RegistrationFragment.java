/*
 * Runs the account form that registers a new consumer or edits and completes an existing profile,
 * in the modes NEW, EDIT and UPDATE_REQUIRED. A factory method stores the arguments and sets
 * static flags. onCreate creates the SDK callbacks and back-press handling. onViewCreated parses
 * the configured registration, mandatory and non-editable field lists and calls setupFields, which
 * shows, prefills and locks each row and inserts rows for the configured optins and additional
 * texts. Prefill prefers presavedConsumer over currentConsumer, and saveFormState writes form
 * input back into presavedConsumer so a recreated view can restore it. On submit, validateFields
 * and local checks run, buildConsumerFromForm assembles a Consumer, and the SDK registers or
 * updates it.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

import com.facebook.login.widget.LoginButton;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.model.AdditionalText;
import com.vallera.podifi.android.client.whitelabel.lib.model.AppConfiguration;
import com.vallera.podifi.android.client.whitelabel.lib.model.Optin;
import com.vallera.podifi.android.client.whitelabel.lib.model.SelectList;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.BannerView;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.CustomDatePicker;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.CustomPasswordEditor;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.ThemedCloseImageButton;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.ThemedImageView;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ActivityUiHelper;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AppPreferences;
import com.vallera.podifi.android.client.whitelabel.lib.utils.BackPressHandler;
import com.vallera.podifi.android.client.whitelabel.lib.utils.CommaSeparatedSetComparator;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ConsumerFilter;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ConsumerNames;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;
import com.vallera.podifi.android.client.whitelabel.lib.utils.FilteredFormFields;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LocalRepository;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ImageDecoder2;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LooseStringMatcher;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColorResolver;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.model.Consumer;
import com.vallera.podifi.android.sdk.model.ConsumerVerification;
import com.vallera.podifi.android.sdk.model.HeroImage;
import com.vallera.podifi.android.sdk.model.Sex;
import com.vallera.podifi.android.sdk.model.Site;

import app.task.TaggedHolder;
import app.formlookup.FormFieldLookup;
import app.heroimage.ActionHost;
import app.helpers.ThemeResolver;
import app.push.ui.AdditionalTextView;
import app.push.ui.AdditionalTextLinearView;
import app.push.ui.FormField;
import app.push.ui.OptinInput;
import app.push.ui.OptinItemLayoutView;
import app.push.ui.OptinItemView;
import app.hb.TaskDispatcher;
import app.ui2.forms.RegistrationFormViews;
import app.ui2.phone.PhoneCountryHelper;
import com.facebook.CallbackManager;
import config.ConfigurationManager;
import countries.CountryEntry;
import focus.HintFocusListener;
import com.bumptech.glide.load.model.GlideUrl;
import forms.ChangeHandler;
import logging.Logger;
import logging.Log2;
import sociallogin.SocialLoginManager;
import strings.StringConcat;
import support.Checks;
import support.StringBuilders;
import text.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Implements SelectionObserverFactory through createObserver and ActionHost through onMenuClick.
 * Most state lives in public fields. Many of them are handed to listener objects that are built
 * with this fragment as an argument, so these fields must stay set while the view exists.
 */
public class RegistrationFragment
        extends BaseFragment
        implements SelectionObserverFactory, ActionHost {
    /**
     * Static, so the factory methods can set it before the fragment exists. Every instance and
     * static helper sees the last value written. setupFields reads it to lock fields that already
     * have values and to hide the social sign-in options, invite ID and other registration-only
     * rows.
     */
    public static boolean isEditingProfile;
    /**
     * Set only by newEditFragment. While a profile is being edited, the promotion code row stays
     * visible only when this is true. Registration forms ignore it.
     */
    public static boolean allowPromotionCode;
    /**
     * Set by newUpdateRequiredFragment and newPhoneUpdateFragment with the consumer being
     * completed, and cleared by resetStaticState.
     */
    public static Consumer pendingConsumer;
    /**
     * Static copy of the fragment's mode. onCreate reads it back from KEY_CURRENT_MODE and
     * onViewCreated reads it again. isUpdateRequired and the quick-registration checks compare
     * against it, so the most recently created view decides for every instance.
     */
    public static EditMode mode;
    /**
     * Whether form input should be restored. onPause writes it into the arguments under
     * KEY_RESTORE_STATE and onViewCreated reads it back. When it is true, a delayed action is
     * posted after setupFields. saveFormState sets it whenever it finds input.
     */
    public static boolean shouldRestoreState;
    /**
     * Form input captured by saveFormState. Prefill prefers it over currentConsumer for most
     * fields. onViewCreated also uses it as currentConsumer when the application has no signed-in
     * consumer.
     */
    public static Consumer presavedConsumer;
    /**
     * Argument key for whether the fragment opens in profile-editing mode. Each key is prefixed
     * with the class name, so it stays distinct from plain keys in the same Bundle.
     */
    public static final String KEY_EDIT_MODE = RegistrationFragment.class.getName() + ".isEditMode";
    /**
     * Argument key that is true when the form continues an earlier sign-in that needs more profile
     * data. For quick registration, continuation counts the same as NEW.
     */
    public static final String KEY_CONTINUATION_MODE = RegistrationFragment.class.getName() + ".isInContinuationMode";
    /** KEY_CONTINUATION_MODE and KEY_CURRENT_MODE under the names the navigator uses. */
    public static final String continuationModeKey = KEY_CONTINUATION_MODE;
    /**
     * Argument key under which onPause saves shouldRestoreState and onViewCreated reads it back
     * when the view is recreated.
     */
    public static final String KEY_RESTORE_STATE = RegistrationFragment.class.getName() + ".restoreState";
    /**
     * Argument key that holds the EditMode as a Serializable. onCreate and onViewCreated both copy
     * it into the static mode.
     */
    public static final String KEY_CURRENT_MODE = RegistrationFragment.class.getName() + ".currentMode";
    public static final String modeKey = KEY_CURRENT_MODE;
    /**
     * Argument key for a social login token. When it is absent, onCreate falls back to the token
     * stored in the app preferences.
     */
    public static final String KEY_FACEBOOK_TOKEN = RegistrationFragment.class.getName() + ".facebookToken";
    /**
     * Argument key for a RegisterFragmentConfiguration. When one is present, getEffectiveConfig
     * wraps the app configuration with it, and the banner, section-header, logout and close-button
     * choices read it.
     */
    public static final String KEY_FORM_CONFIGURATION = RegistrationFragment.class.getName() + ".formConfiguration";
    /**
     * Argument key for DisplayAttributes. When it is absent, onCreate substitutes
     * DisplayAttributes.createDefault().
     */
    public static final String KEY_DISPLAY_ATTRIBUTES = RegistrationFragment.class.getName() + ".displayAttributes";
    /**
     * Argument key whose value onViewCreated stores in searchQuery.
     */
    public static final String KEY_MENU_IMAGE_KEY = RegistrationFragment.class.getName() + ".menuImageKey";
    /**
     * True only after newPhoneUpdateFragment. newUpdateRequiredFragment resets it to false.
     */
    public static boolean updateWithoutFacebookToken = false;
    /**
     * Splits the configured field lists on runs of whitespace and commas. Both "email, password"
     * and "email password" give [email, password]. A leading separator yields an empty first
     * entry, which matches no field key.
     */
    public static final Pattern FIELD_SEPARATOR = Pattern.compile("[\\s,]+");
    public TextView privacyAgreeText;
    public ThemedImageView membershipPhotoView;
    public View membershipPhotoLabel;
    public TextView membershipPhotoText;
    public EditText inviteIdEditor;
    public Button completeButton;
    public TextView logoutText;
    public TextView deleteAccountText;
    public ThemedCloseImageButton closeButton;
    public boolean pendingFlag;
    /**
     * Key and display name of the chosen site. A mandatory site needs both to be non-null in
     * validateFields. buildConsumerFromForm writes them as the site and siteName attributes
     * whenever they are set.
     */
    public String siteKey;
    /**
     * Holds the core inputs and is built at the end of setupFields. saveFormState and
     * submitRegistration read through it. validateFields skips the password strength check while
     * it is still null.
     */
    public RegistrationFormViews formViews;
    public String siteName;
    /**
     * Verification prepared by verifyContact. It is cleared on every failed submit and after a
     * registration request. After an update request it is left set.
     */
    public ConsumerVerification verification;
    /**
     * Field keys parsed from the configured mandatory list in onViewCreated. They drive the
     * required hints, validation, hint colours and the wiring of change watchers.
     */
    public List<String> mandatoryFields;
    /**
     * Guards the last-login hint in onStart so it shows at most once per created view.
     * onViewCreated resets it to false.
     */
    public boolean promptShown;
    /**
     * Field keys parsed from the configured registration list. A row shows only when its key is in
     * this list. Under quick registration, onViewCreated replaces it with mandatoryFields.
     */
    public List<String> registrationFields;
    /**
     * Created in onCreate from the application, an ActivityUiHelper, the host activity and a
     * LocalRepository.
     */
    public ImageDecoder2 formSubmitter;
    /**
     * Keys of fields that disableNonEditableFields locks once the consumer already has a value for
     * them. Parsed in onViewCreated from the nonEditableFields configuration key.
     */
    public List<String> nonEditableFields;
    /**
     * Parsed choice lists for the five select fields. A null list hides that field in
     * setupSelectField and leaves it out of the change comparison.
     */
    public SelectList select1List;
    /**
     * Callbacks handed to the SDK by submitRegistration. registerTask is used for a new consumer
     * and updateTask when one is signed in. Both are created in onCreate.
     */
    public RegisterCallback registerTask;
    public SelectList select2List;
    public ConsumerUpdateCallback updateTask;
    /**
     * Root layout that takes focus in onResume. Set to null in onDestroyView.
     */
    public LinearLayout rootLayout;
    public SelectList select3List;
    /**
     * Consumer whose values prefill the form. It is the application's signed-in consumer, or
     * presavedConsumer when nobody is signed in, as set in onViewCreated.
     */
    public Consumer currentConsumer;
    public SelectList select4List;
    /**
     * The view passed to onViewCreated. Row insertion and removal look up their layouts in it, so
     * it must be set before setupFields runs. Set to null in onDestroyView.
     */
    public View fragmentView;
    public SelectList select5List;
    public EditText usernameEditor;
    public LogoutCallback googleHelper;
    public EditText emailEditor;
    public AccountActionTask phoneVerifyListener;
    public CustomPasswordEditor passwordEditor;
    public AccountActionTask emailVerifyListener;
    public DeleteConsumerCallback deleteConsumerCallback;
    /**
     * Optional personal-data editors. setupFields sets each one to null when its field is not
     * registered, which is why buildConsumerFromForm checks for null before reading them.
     */
    public EditText fullNameEditor;
    public EditText mobileEditor;
    public EditText postcodeEditor;
    /**
     * Sent as the facebookTokenKey attribute whenever it is not null. onCreate takes it from the
     * arguments or from the preferences.
     */
    public String facebookToken;
    /**
     * Set to null when gender is not registered, while the three buttons keep their references.
     * buildConsumerFromForm uses the group's nullness to decide whether to read the buttons.
     */
    public RadioGroup genderGroup;
    public LoginCallback facebookCallback;
    public RadioButton genderNoneButton;
    /**
     * Created in onViewCreated. onActivityResult forwards activity results to it while Facebook
     * login is enabled.
     */
    public CallbackManager callbackManager;
    public RadioButton genderMaleButton;
    public LoginButton facebookLoginButton;
    public RadioButton genderFemaleButton;
    public View facebookSignInButton;
    public CustomDatePicker dobPicker;
    public LinearLayout orContainer;
    public CustomDatePicker monthOfBirthPicker;
    public View googleSignInButton;
    public EditText membershipEditor;
    /**
     * Bitmap chosen for the membership photo. When set, it satisfies a mandatory membershipPhoto
     * field and is sent with the consumer.
     */
    public Bitmap membershipImage;
    public TextView siteText;
    /**
     * Optins from the configuration, cut down to the mandatory ones under quick registration.
     * Their rows are tagged with the optin name so they can be found and removed on a later setup.
     */
    public Optin[] optins;
    public ViewGroup siteLayout;
    /**
     * Additional text fields from the configuration, filtered to the mandatory ones under quick
     * registration in the same way as the optins.
     */
    public AdditionalText[] additionalTexts;
    public TextView select1Text;
    /**
     * True when onCreateView inflated the enhanced layout. It decides which layout ids and
     * insertion anchors the row code uses.
     */
    public boolean isNewLayoutMode;
    public TextView select2Text;
    /**
     * Country lookup for the phone field. onViewCreated creates it before setupFields reads its
     * country code and country list.
     */
    public PhoneCountryHelper phoneCountryHelper;
    public TextView select3Text;
    /**
     * When true, the password editor shows its show/hide button for a loaded consumer and shows
     * its strength text.
     */
    public boolean showPasswordToggle;
    public TextView select4Text;
    /**
     * Read from KEY_CONTINUATION_MODE in onViewCreated. Like NEW mode, it allows quick
     * registration.
     */
    public boolean isContinuationMode;
    public TextView select5Text;
    /**
     * Close button top margin captured in resetTitleBanner. setupTitleBanner restores it when it
     * pads the banner for a display cutout.
     */
    public int topMarginOriginal;
    public ViewGroup select1Layout;
    /**
     * Boxed flag set in onViewCreated before setupFields runs. The section-header checks unbox it,
     * so they depend on that order.
     */
    public Boolean isQuickRegistration;
    public ViewGroup select2Layout;
    public ViewGroup select3Layout;
    /**
     * Form configuration from the arguments. It is null when the fragment was opened without one.
     */
    public RegisterFragmentConfiguration config;
    public ViewGroup select4Layout;
    public ViewGroup select5Layout;
    public EditText promoCodeEditor;
    public CheckBox termsCheckBox;
    public RelativeLayout termsFirstRow;
    public CheckBox privacyCheckBox;
    public RelativeLayout privacyFirstRow;
    public TextView termsAgreeText;
    /**
     * Error count from the last validateFields run, or -1 before the first run. The missing-fields
     * toast appears only when the count grows. For example, 2 errors last time and 3 now shows the
     * toast, while 3 and then 2 does not.
     */
    public int errorCount = -1;
    /**
     * Separator of the most recently set-up visible row. Each row's setup overwrites it, so after
     * setupFields it belongs to the last visible row. setupFields then hides it so the form has no
     * trailing divider.
     */
    public View lastSeparator = null;
    /**
     * Cleared in onDestroy.
     */
    public final ArrayList pendingList = new ArrayList<>();
    /**
     * Facebook read permissions. onViewCreated adds to them, and setupFields passes them to the
     * login button.
     */
    public final ArrayList facebookPermissions = new ArrayList<>();
    /**
     * Maps a dialog label to the handler that createObserver returns for that dialog.
     */
    public final HashMap childFragments = new HashMap<>();
    public final SessionObserver sessionObserver = new SessionObserver(this);
    /**
     * Listener created with code 1. verifyContact passes it to the SDK when verifying an email or
     * phone number that has not changed.
     */
    public final ActivityMessageListener backPressListener;
    /** Receives the result of the logout that switching account runs (CardActionClickListener). */
    public final ActivityMessageListener modeChangeListener;
    /** Set once the back-press handler is registered (onCreate). */
    public Object backPressState;

    /**
     * Only the two message listeners are created here. Everything else waits for onCreate and
     * onViewCreated because it needs the application, the arguments or the view.
     */
    public RegistrationFragment() {
        modeChangeListener = new ActivityMessageListener(this, 0);
        backPressListener = new ActivityMessageListener(this, 1);
    }

    /**
     * Privacy counts as accepted only when the attribute is exactly "true" or "1". A null consumer
     * or any other value, such as "yes" or a missing key, gives false.
     */
    public static boolean hasPrivacyAccepted(Consumer consumer) {
        if (consumer != null) {
            String value = consumer.getAttributes().get("privacy");
            if ("true".equals(value) || "1".equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same rule as hasPrivacyAccepted for the termsAndConditions attribute.
     */
    public static boolean hasTermsAccepted(Consumer consumer) {
        if (consumer != null) {
            String value = consumer.getAttributes().get("termsAndConditions");
            if ("true".equals(value) || "1".equals(value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds an EDIT fragment for the profile screen. Besides the arguments, it sets static state:
     * allowPromotionCode, isEditingProfile to true and shouldRestoreState to false, so presaved
     * input is not restored into a profile being edited.
     */
    public static RegistrationFragment newEditFragment(boolean allowPromotion, DisplayAttributes displayAttributes,
            RegisterFragmentConfiguration formConfiguration, String menuImageKey) {
        RegistrationFragment fragment = new RegistrationFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_EDIT_MODE, true);
        bundle.putSerializable(KEY_CURRENT_MODE, EditMode.EDIT);
        bundle.putParcelable(KEY_DISPLAY_ATTRIBUTES, displayAttributes);
        bundle.putParcelable(KEY_FORM_CONFIGURATION, formConfiguration);
        bundle.putString(KEY_MENU_IMAGE_KEY, menuImageKey);
        fragment.setArguments(bundle);
        allowPromotionCode = allowPromotion;
        isEditingProfile = true;
        shouldRestoreState = false;
        return fragment;
    }

    /**
     * Builds a fragment that completes a profile after sign-in. KEY_CURRENT_MODE is put twice, and
     * the later UPDATE_REQUIRED value wins. The continuation and restore flags are set so input
     * survives view recreation, and the token travels in the arguments.
     */
    public static RegistrationFragment newUpdateRequiredFragment(Consumer consumer, boolean editMode, String token) {
        RegistrationFragment fragment = new RegistrationFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_EDIT_MODE, editMode);
        bundle.putSerializable(KEY_CURRENT_MODE, EditMode.EDIT);
        bundle.putBoolean(KEY_CONTINUATION_MODE, true);
        isEditingProfile = editMode;
        pendingConsumer = consumer;
        shouldRestoreState = true;
        bundle.putBoolean(KEY_RESTORE_STATE, true);
        updateWithoutFacebookToken = false;
        bundle.putSerializable(KEY_CURRENT_MODE, EditMode.UPDATE_REQUIRED);
        bundle.putString(KEY_FACEBOOK_TOKEN, token);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Works like newUpdateRequiredFragment, but passes no token argument, so onCreate falls back
     * to the stored token. It also sets updateWithoutFacebookToken to true.
     */
    public static RegistrationFragment newPhoneUpdateFragment(Consumer consumer, boolean editMode) {
        RegistrationFragment fragment = new RegistrationFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_EDIT_MODE, editMode);
        bundle.putSerializable(KEY_CURRENT_MODE, EditMode.EDIT);
        bundle.putBoolean(KEY_CONTINUATION_MODE, true);
        shouldRestoreState = true;
        bundle.putBoolean(KEY_RESTORE_STATE, true);
        isEditingProfile = editMode;
        pendingConsumer = consumer;
        updateWithoutFacebookToken = true;
        bundle.putSerializable(KEY_CURRENT_MODE, EditMode.UPDATE_REQUIRED);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds a NEW registration fragment. shouldRestoreState starts true, so input saved by
     * saveFormState is restored after setupFields.
     */
    public static RegistrationFragment newRegistrationFragment(boolean editMode, DisplayAttributes displayAttributes,
            String menuImageKey) {
        RegistrationFragment fragment = new RegistrationFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_EDIT_MODE, editMode);
        bundle.putSerializable(KEY_CURRENT_MODE, EditMode.NEW);
        bundle.putParcelable(KEY_DISPLAY_ATTRIBUTES, displayAttributes);
        bundle.putString(KEY_MENU_IMAGE_KEY, menuImageKey);
        fragment.setArguments(bundle);
        isEditingProfile = editMode;
        shouldRestoreState = true;
        return fragment;
    }

    /**
     * Acts only when a Facebook registration is recorded. It clears that flag and the stored
     * token, then logs out of the social login manager; a failure there is logged rather than
     * thrown. The social sign-in buttons are re-shown in every case.
     */
    public static void resetFacebookLogin(RegistrationFragment fragment) {
        if (fragment.getWhiteLabelApplication().appPreferences.isFacebookRegistered()) {
            fragment.getWhiteLabelApplication().appPreferences.setFacebookRegistration(false);
            fragment.getWhiteLabelApplication().appPreferences.clearFacebookToken();
            try {
                SocialLoginManager.Companion.getInstance().logOut();
            } catch (Exception e) {
                Log2.logger.error(e, "Could not log out from facebook");
            }
        }
        fragment.showSocialLoginButtons();
    }

    /**
     * Keeps siteKey, siteName and the site text in step. A null site clears all three, which
     * leaves a mandatory site invalid, because validateFields needs both the key and the name.
     */
    public static void applySite(RegistrationFragment fragment, Site site) {
        if (site == null) {
            fragment.siteKey = null;
            fragment.siteName = null;
            fragment.siteText.setText("");
        } else {
            fragment.siteKey = site.getSiteKey();
            String name = fragment.siteName = site.getName();
            fragment.siteText.setText(name);
        }
    }

    /**
     * Stores the current form input as the presaved consumer once the user has entered anything.
     */
    public static void saveFormState(RegistrationFragment fragment) {
        View view = fragment.getView();
        RegistrationFormViews views = fragment.formViews;
        // A date counts as input only when its picker is visible and returns a non-blank date
        // string. A hidden picker's value is ignored.
        boolean hasDate = ((CustomDatePicker) views.dateOfBirth).getVisibility() == View.VISIBLE
                && !LibUtils.isBlank(((CustomDatePicker) views.dateOfBirth).getDateString())
                || ((CustomDatePicker) views.monthOfBirth).getVisibility() == View.VISIBLE
                && !LibUtils.isBlank(((CustomDatePicker) views.monthOfBirth).getDateString());
        boolean hasInput;
        // Any non-empty text field, password or visible date counts as input. Failing those, a
        // checked terms or privacy box still counts. A null checkbox counts as unchecked.
        if (RegistrationFormViews.isEmpty((EditText) views.username)
                && RegistrationFormViews.isEmpty((EditText) views.email)
                && RegistrationFormViews.isEmpty((EditText) views.fullName)
                && RegistrationFormViews.isEmpty((EditText) views.promotionCode)
                && LibUtils.isBlank(((CustomPasswordEditor) views.password).getText()) && !hasDate
                && RegistrationFormViews.isEmpty((TextView) views.site)
                && RegistrationFormViews.isEmpty((EditText) views.membershipNumber)) {
            CompoundButton terms = (CheckBox) views.terms;
            if (terms == null || !terms.isChecked()) {
                CompoundButton privacy = (CheckBox) views.privacy;
                hasInput = privacy != null && privacy.isChecked();
            } else {
                hasInput = true;
            }
        } else {
            hasInput = true;
        }
        // When nothing was typed, the method looks for a checked optin and then a filled
        // additional text. If neither is found, it returns and leaves the presaved state and the
        // restore flag unchanged.
        if (!hasInput) {
            boolean optinChecked = false;
            if (view != null) {
                WhiteLabelMainActivity activity = (WhiteLabelMainActivity) fragment.hostActivity;
                WhiteLabelApplication application;
                ConfigurationManager configurationManager;
                String optInsValue;
                if (activity != null && (application = activity.getWhiteLabelApplication()) != null
                        && (configurationManager = application.holder) != null) {
                    optInsValue = configurationManager.getConfigurationOrDefault().getOptIns();
                } else {
                    optInsValue = null;
                }
                // Optins are re-parsed from the configuration here instead of read from
                // fragment.optins. None count as checked when the view, activity, application or
                // configuration holder is missing.
                Optin[] optins = LibUtils.parseOptins(optInsValue);
                if (optins != null && optins.length != 0) {
                    for (Optin optin : optins) {
                        OptinInput optinInput = LibUtils.findOptinView(optin.name, activity, view);
                        if (optinInput != null && optinInput.isChecked()) {
                            optinChecked = true;
                            break;
                        }
                    }
                }
            }
            if (!optinChecked) {
                boolean textFilled = false;
                AdditionalText[] additionalTexts = fragment.additionalTexts;
                if (additionalTexts != null && additionalTexts.length != 0) {
                    for (AdditionalText text : additionalTexts) {
                        FormField formField = FormFieldLookup.find(text.name, (WhiteLabelMainActivity) fragment.hostActivity);
                        if (formField != null && !LibUtils.isBlank(formField.getText())) {
                            textFilled = true;
                            break;
                        }
                    }
                }
                if (!textFilled) {
                    return;
                }
            }
        }
        // A new snapshot is taken when there is none yet or when a consumer is loaded. With no
        // loaded consumer and an existing snapshot, the earlier snapshot is kept.
        if (presavedConsumer == null || fragment.currentConsumer != null) {
            presavedConsumer = fragment.buildConsumerFromForm(new Consumer.Builder());
        }
        // Set even when the earlier snapshot was kept, so the next view restores whatever is
        // presaved.
        shouldRestoreState = true;
    }

    /**
     * Returns true when a non-null consumer lacks a mandatory field, a mandatory optin or a
     * mandatory additional text. A null consumer gives false. The checks run group by group and
     * stop at the first group that fails.
     */
    public static boolean isProfileIncomplete(Consumer consumer, AppConfiguration configuration) {
        List mandatory = mandatoryFieldsOf(configuration);
        boolean incomplete = false;
        if (consumer != null) {
            check:
            {
                // With no mandatory fields, the per-field map is skipped and only the optins and
                // additional texts are checked.
                if (!mandatory.isEmpty()) {
                    // Builds a missing flag for each known field key. Only keys present in this
                    // map can fail, so a mandatory key without an entry, such as inviteId, is
                    // ignored.
                    List<String> selectKeys = Arrays.asList("select1", "select2", "select3", "select4", "select5");
                    HashMap<String, Boolean> missing = new HashMap<>();
                    for (String key : selectKeys) {
                        missing.put(key, LibUtils.isBlank(consumer.getAttributes().get(key)));
                    }
                    missing.put("site", LibUtils.isBlank(consumer.getAttributes().get("site")));
                    // dateOfBirth and monthOfBirth both check getDob, so one stored date satisfies
                    // both keys.
                    missing.put("dateOfBirth", LibUtils.isBlank(consumer.getDob()));
                    missing.put("email", LibUtils.isBlank(consumer.getEmail()));
                    missing.put("password", LibUtils.isBlank(consumer.getPassword()));
                    // Gender counts as missing when it is null or UNKNOWN. For example, mandatory
                    // "email gender" with an email set and sex UNKNOWN marks the profile
                    // incomplete.
                    missing.put("gender", consumer.getSex() == null || consumer.getSex() == Sex.UNKNOWN);
                    missing.put("membershipNumber", LibUtils.isBlank(consumer.getMembershipNumber()));
                    missing.put("monthOfBirth", LibUtils.isBlank(consumer.getDob()));
                    missing.put("membershipPhoto", LibUtils.isBlank(consumer.getImageUrl()));
                    // Full name counts as present when either the first name or the last name is
                    // non-blank.
                    missing.put("fullname", LibUtils.isBlank(consumer.getFirstName())
                            && LibUtils.isBlank(consumer.getLastName()));
                    missing.put("mobile", LibUtils.isBlank(consumer.getPhoneNumber()));
                    missing.put("postcode", LibUtils.isBlank(consumer.getPostcode()));
                    missing.put("promotionCode", LibUtils.isBlank(consumer.getAttributes().get("promotionCode")));
                    // For the consent fields, only the values "true" and "1" count as given.
                    // Anything else, including "yes" or "0", counts as missing.
                    for (String key : Arrays.asList("privacy", "termsAndConditions")) {
                        missing.put(key, !"true".equals(consumer.getAttributes().get(key))
                                && !"1".equals(consumer.getAttributes().get(key)));
                    }
                    boolean anyMissing = false;
                    // Re-reads the mandatory list instead of reusing the one above. Both come from
                    // the same configuration string, so they hold the same keys.
                    for (Object field : mandatoryFieldsOf(configuration)) {
                        String key = (String) field;
                        if (missing.containsKey(key) && Boolean.TRUE.equals(missing.get(key))) {
                            anyMissing = true;
                            break;
                        }
                    }
                    if (anyMissing) {
                        // Leaves the labelled block, so execution falls through to incomplete =
                        // true.
                        break check;
                    }
                }
                Optin[] optins = LibUtils.parseOptins(configuration.getOptIns());
                boolean optinMissing = false;
                if (optins != null) {
                    for (Optin optin : optins) {
                        if (optin.mandatory) {
                            String value = getAttribute(consumer, optin.name);
                            // A mandatory optin passes when its value is "true" or "1", or when it
                            // is a radio optin with any non-blank value. A checkbox optin stored
                            // as "0" or "" fails.
                            if (!"true".equals(value) && !"1".equals(value)
                                    && (!"radio".equals(optin.type) || LibUtils.isBlank(value))) {
                                optinMissing = true;
                                break;
                            }
                        }
                    }
                }
                if (!optinMissing) {
                    AdditionalText[] texts = LibUtils.parseAdditionalText(configuration.getTexts());
                    boolean textMissing = false;
                    if (texts != null) {
                        for (AdditionalText text : texts) {
                            if (text.mandatory && LibUtils.isBlank(findAttribute(consumer, text.name))) {
                                textMissing = true;
                                break;
                            }
                        }
                    }
                    if (!textMissing) {
                        // Every group passed, so this returns false.
                        return incomplete;
                    }
                }
            }
            incomplete = true;
        }
        return incomplete;
    }

    /**
     * Removes click, focus and touch listeners, plus the checked-change listener on compound
     * buttons. After this, the destroyed view no longer holds listeners that were built with this
     * fragment. Null views are ignored.
     */
    public static void clearListeners(View view) {
        if (view != null) {
            view.setOnClickListener(null);
            view.setOnFocusChangeListener(null);
            view.setOnTouchListener(null);
            if (CompoundButton.class.isAssignableFrom(view.getClass())) {
                ((CompoundButton) view).setOnCheckedChangeListener(null);
            }
        }
    }

    /**
     * Clears the presaved and pending consumers and the restore flag. mode, isEditingProfile and
     * allowPromotionCode are left as they are.
     */
    public static void resetStaticState() {
        shouldRestoreState = false;
        presavedConsumer = null;
        pendingConsumer = null;
    }

    /**
     * Logs a warning instead of failing on a null view, because fields such as fullNameEditor are
     * set to null when hidden.
     */
    public static void disableView(View view) {
        if (view == null) {
            Log2.logger.warn("Cannot disable null view");
            return;
        }
        view.setEnabled(false);
    }

    /**
     * Searches direct children only and returns the index of the first child whose id matches, or
     * -1.
     */
    public static int indexOfChildWithId(LinearLayout layout, int id) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Splits the configured mandatory list with FIELD_SEPARATOR. A null setting gives an immutable
     * empty list, so callers can call contains and iterate without a null check.
     */
    public static List mandatoryFieldsOf(AppConfiguration configuration) {
        List list = Collections.emptyList();
        return configuration.getMandatoryFields() != null
                ? Arrays.asList(configuration.getMandatoryFields().split(FIELD_SEPARATOR.pattern())) : list;
    }

    /**
     * Rebuilds the optin rows. It parses the optins, keeps only the mandatory ones under quick
     * registration, and removes rows added earlier. It then inserts one row per optin in
     * configured order, prefilled from presavedConsumer, else currentConsumer, else the empty
     * string.
     */
    public final void setupOptins(View view) {
        AppConfiguration configuration = getEffectiveConfig();
        WhiteLabelApplication app = getWhiteLabelApplication();
        optins = LibUtils.parseOptins(configuration.getOptIns());
        // Quick registration applies only to NEW or continuation forms with the quickRegistration
        // flag set. An edited profile always shows every optin.
        if ((mode == EditMode.NEW || isContinuationMode) && app != null
                && app.holder.getConfigurationOrDefault().configuration.getBoolean("quickRegistration", false)
                && optins != null) {
            ArrayList mandatory = new ArrayList();
            for (Optin optin : optins) {
                if (optin.mandatory) {
                    mandatory.add(optin);
                }
            }
            optins = (Optin[]) mandatory.toArray(new Optin[0]);
        }
        View separator = view.findViewById(R.id.fragment_register_optin_separator);
        // The classic layout uses card_view_layout with OptinItemLayoutView rows. The enhanced
        // layout uses scroll_view_child with OptinItemView rows.
        if (!isNewLayoutMode) {
            // Rows are built when there are optins or when the separator view is absent. Otherwise
            // only the separator is hidden.
            if (optins != null && optins.length != 0 || separator == null) {
                lastSeparator = separator;
                // Rows from an earlier setup carry the optin name as their tag. They are removed
                // first so that a repeated setup does not duplicate them.
                removeOptinRows(R.id.card_view_layout);
                view.findViewById(R.id.fragment_register_optin_separator).setVisibility(View.GONE);
                // Rows go just before the terms first row, else before its separator, else at the
                // end. For example, a terms row at child 12 with three optins puts them at 12, 13
                // and 14 and pushes the terms row to 15.
                int index = indexOfInsertPosition(R.id.card_view_layout);
                int removeIndex = 0;
                LinearLayout layout = (LinearLayout) view.findViewById(R.id.card_view_layout);

                for (int index2 = 0; index2 < optins.length; index2++) {
                    Optin optin = optins[index2];
                    OptinItemLayoutView optinView = new OptinItemLayoutView(getContext(), optin);
                    if (presavedConsumer != null) {
                        String attributeValue = getAttribute(presavedConsumer, optin.name);
                        optinView.setValue(attributeValue);
                    } else if (currentConsumer != null) {
                        String attributeValue = getAttribute(currentConsumer, optin.name);
                        optinView.setValue(attributeValue);
                    } else {
                        optinView.setValue("");
                    }

                    // The final optin row hides its own separator when no terms or privacy row
                    // follows it.
                    if (index2 == optins.length - 1
                            && !registrationFields.contains("termsAndConditions")
                            && !registrationFields.contains("privacy")) {
                        optinView.separator.setVisibility(View.GONE);
                    }

                    layout.addView(optinView, index + index2 - removeIndex);
                }
                return;
            }
            separator.setVisibility(View.GONE);
            return;
        }
        // The enhanced layout inserts after the privacy container, the terms container or the
        // section header, whichever is found first, or at index 0. Nothing is inserted when there
        // are no optins.
        if (optins != null && optins.length > 0) {
            removeOptinRows(R.id.scroll_view_child);
            int index = indexOfInsertPosition(R.id.scroll_view_child);
            int removeIndex = 0;
            LinearLayout layout = view.findViewById(R.id.scroll_view_child);

            for (int index2 = 0; index2 < optins.length; index2++) {
                Optin optin = optins[index2];
                OptinItemView optinItemView = new OptinItemView(view.getContext(), optin);
                if (presavedConsumer != null) {
                    String attributeValue = getAttribute(presavedConsumer, optin.name);
                    optinItemView.setValue(attributeValue);
                } else if (currentConsumer != null) {
                    String attributeValue = getAttribute(currentConsumer, optin.name);
                    optinItemView.setValue(attributeValue);
                } else {
                    optinItemView.setValue("");
                }

                layout.addView(optinItemView, index + index2 - removeIndex);
            }
        }
    }

    /**
     * Sets up the privacy consent row the same way setupFields sets up the terms row. When privacy
     * is registered, it attaches listeners and prefills the box, and adds a required hint when the
     * field is mandatory. Otherwise the whole row, including its separator, is hidden.
     */
    public final void setupPrivacy(View view) {
        privacyFirstRow = view.findViewById(R.id.fragment_register_privacy_policy_first_row_layout);
        RelativeLayout privacySecondRow = view.findViewById(R.id.fragment_register_privacy_policy_second_row_layout);
        View v = view.findViewById(R.id.fragment_register_privacy_separator);
        privacyCheckBox = view.findViewById(R.id.fragment_register_privacy_policy_agree_toggle);
        if (registrationFields.contains("privacy")) {
            lastSeparator = v;
            privacyAgreeText = view.findViewById(R.id.fragment_register_privacy_policy_agree_text);
            privacyCheckBox.setOnTouchListener(createTouchListener());
            privacyCheckBox.setOnCheckedChangeListener(new CheckedHintColorListener(this, privacyAgreeText, "privacy"));
            privacyFirstRow.setOnTouchListener(createTouchListener());
            privacyFirstRow.setOnClickListener(new FragmentClickListener(this, 1));
            // The box is prefilled only when a consumer is loaded. Acceptance by either the loaded
            // consumer or the presaved consumer checks it.
            if (currentConsumer != null) {
                privacyCheckBox.setChecked(hasPrivacyAccepted(currentConsumer) || hasPrivacyAccepted(presavedConsumer));
            }

            if (mandatoryFields.contains("privacy")) {
                String requiredHint = LibUtils.getStringResource(view.getContext(), R.string.EE_REGISTER_REQUIRED);
                privacyCheckBox.setHint(requiredHint);
                // A mandatory consent that has already been given cannot be withdrawn while a
                // profile is being edited, so the box is disabled.
                if (privacyCheckBox.isChecked() && isEditingProfile) {
                    privacyCheckBox.setEnabled(false);
                }
            } else {
                // An optional consent shows only the checkbox row. The agree text and the second
                // row are hidden.
                privacyAgreeText.setVisibility(View.GONE);
                privacySecondRow.setVisibility(View.GONE);
            }
        } else {
            hideViews(R.id.fragment_register_privacy_policy_row_layout_container,
                    R.id.fragment_register_privacy_policy_first_row_layout,
                    R.id.fragment_register_privacy_policy_second_row_layout,
                    R.id.fragment_register_privacy_separator
            );
        }
    }

    /**
     * Shows the coloured title banner with a message and an action button. isNewLayout picks
     * between the fixed and the scrollable banner ids. The banner and button take the
     * actionBarText colour, with text in the primary colour.
     */
    public final void setupTitleBanner(View view, boolean isNewLayout, String title, String actionLabel, CardActionClickListener clickListener) {
        ThemeColorResolver colorResolver = ThemeResolver.from(view.getContext());
        BannerView titleBanner = view.findViewById(isNewLayout ? R.id.title_banner : R.id.title_banner_scrollable);
        titleBanner.setBackgroundColor(colorResolver.getColor(ThemeColor.actionBarText));
        TextView titleText = (TextView) titleBanner.findViewById(isNewLayout ? R.id.title_text : R.id.title_text_scrollable);
        titleText.setText(title);
        titleText.setTextColor(colorResolver.getColor(ThemeColor.primary));
        TextView actionButton = (TextView) titleBanner.findViewById(isNewLayout ? R.id.action_button : R.id.action_button_scrollable);
        actionButton.setText(actionLabel);
        actionButton.setBackgroundColor(colorResolver.getColor(ThemeColor.actionBarText));
        actionButton.setTextColor(colorResolver.getColor(ThemeColor.primary));
        actionButton.setTypeface(actionButton.getTypeface(), Typeface.BOLD);
        actionButton.setOnClickListener(clickListener);
        actionButton.setVisibility(View.VISIBLE);
        // For the scrollable banner, the scroll view's top margin is removed so the form sits
        // directly under the banner.
        if (!isNewLayout) {
            ScrollView scrollView = (ScrollView) view.findViewById(R.id.register_scroll_view);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
            params.topMargin = 0;
            scrollView.setLayoutParams(params);
        }

        // On API 28 and later in full-screen mode, the banner, title and button are padded by the
        // cutout's safe top inset. The fixed layout also restores the close button top margin
        // saved by resetTitleBanner. Without a cutout, nothing is padded.
        if (Build.VERSION.SDK_INT >= 28 && appConfig.fullScreen) {
            DisplayCutout cutout = view.getRootWindowInsets() != null ? view.getRootWindowInsets().getDisplayCutout() : null;
            if (cutout != null) {
                if (isNewLayout) {
                    titleBanner.setPaddingRelative(0, cutout.getSafeInsetTop(), 0, 0);
                    View titleTextLayout = titleBanner.findViewById(R.id.title_text);
                    titleTextLayout.setPaddingRelative(0, cutout.getSafeInsetTop(), 0, 0);
                    View actionButtonLayout = titleBanner.findViewById(R.id.action_button);
                    actionButtonLayout.setPaddingRelative(0, cutout.getSafeInsetTop(), 0, 0);
                    if (closeButton != null) {
                        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) closeButton.getLayoutParams();
                        marginParams.topMargin = topMarginOriginal;
                        closeButton.setLayoutParams(marginParams);
                    }
                } else {
                    titleBanner.setPaddingRelative(0, cutout.getSafeInsetTop(), 0, 0);
                    View titleTextLayout = titleBanner.findViewById(R.id.title_text_scrollable);
                    titleTextLayout.setPaddingRelative(0, cutout.getSafeInsetTop(), 0, 0);
                    View actionButtonLayout = titleBanner.findViewById(R.id.action_button_scrollable);
                    actionButtonLayout.setPaddingRelative(0, cutout.getSafeInsetTop(), 0, 0);
                }
            }
        }

        titleBanner.setVisibility(View.VISIBLE);
    }

    /**
     * Validates and sends the form. An EDIT with a form configuration for a signed-in consumer
     * builds on top of that consumer and runs only validateFields. Every other case also checks
     * password strength, email format and minimum age, then builds a fresh consumer. A new
     * registration is sent when nobody is signed in, otherwise an update.
     */
    public final void submitRegistration() {
        boolean formValid = true;
        // validateFields(true) marks each missing mandatory field and may show its own toast as
        // well.
        if (!validateFields(true)) {
            WhiteLabelViewUtils.showResourceToast(getContext(), R.string.EE_EDIT_ACCOUNT_ENTER_ALL_MANDATORY_FIELDS);
            verification = null;
        } else {
            WhiteLabelApplication application = getWhiteLabelApplication();
            if (application != null) {
                Consumer currentConsumer = application.currentConsumer();
                Consumer updatedConsumer;
                if (config != null && currentConsumer != null && mode == EditMode.EDIT) {
                    Consumer.Builder builder = new Consumer.Builder(currentConsumer);
                    updatedConsumer = buildConsumerFromForm(builder);
                } else {
                    RegistrationFormViews views = formViews;
                    boolean hasEmail = registrationFields.contains("email");
                    WhiteLabelApplication app = getWhiteLabelApplication();
                    CustomPasswordEditor password = (CustomPasswordEditor) views.password;
                    // The score comes from CustomPasswordEditor. While the password is shown, a
                    // score below the configured strength blocks the submit, and the toast fills
                    // "%@" with the editor's description of that strength.
                    int requiredStrength = app.appConfiguration().getPasswordStrength();
                    if (registrationFields.contains("password") && password.getVisibility() == View.VISIBLE
                            && password.getPasswordScore() < requiredStrength) {
                        String message = ThemeResolver.from(app).getString(R.string.EE_PASSWORD_STR_ERROR_MESSAGE)
                                .replace("%@", ((CustomPasswordEditor) views.password)
                                        .getStrengthLabel(app.appConfiguration().getPasswordStrength()));
                        WhiteLabelViewUtils.showToast(getContext(), message);
                        formValid = false;
                    } else {
                        String email = ((EditText) views.email).getText().toString().trim();
                        if (hasEmail && !Pattern.compile("^.+@([A-Za-z0-9-]+\\.)+[A-Za-z]{2}[A-Za-z]*$",
                                Pattern.CASE_INSENSITIVE).matcher(email).matches()) {
                            WhiteLabelViewUtils.showResourceToast(getContext(), R.string.EE_SIGN_IN_EMAIL_INVALID);
                            formValid = false;
                        } else {
                            boolean ageValid;
                            ageCheck:
                            {
                                CustomDatePicker picker;
                                // The age check uses the date-of-birth picker when it is visible,
                                // else the month-of-birth picker. With neither visible, the check
                                // passes.
                                if (((CustomDatePicker) views.dateOfBirth).getVisibility() == View.VISIBLE) {
                                    picker = (CustomDatePicker) views.dateOfBirth;
                                } else {
                                    if (((CustomDatePicker) views.monthOfBirth).getVisibility() != View.VISIBLE) {
                                        ageValid = true;
                                        break ageCheck;
                                    }
                                    picker = (CustomDatePicker) views.monthOfBirth;
                                }
                                if (picker.getDateString() != null) {
                                    int minimumAge = ((WhiteLabelApplication) getActivity().getApplication())
                                            .holder.getConfigurationOrDefault().configuration
                                            .getInt("minimumAge", 0);
                                    // A minimumAge of 0, which is also the default, turns the
                                    // check off. Otherwise the limit is now minus that many years,
                                    // and the birth date must not be later than the limit. For
                                    // example, with 18, someone born 17 years and 11 months ago is
                                    // past the limit and fails.
                                    if (minimumAge != 0) {
                                        Date date = picker.getDate();
                                        Calendar limit = Calendar.getInstance();
                                        limit.add(Calendar.YEAR, -minimumAge);
                                        ageValid = date.getTime() <= limit.getTime().getTime();
                                    } else {
                                        ageValid = true;
                                    }
                                } else {
                                    ageValid = true;
                                }
                            }
                            if (ageValid) {
                                Log2.logger.info("REGISTER DATA OK");
                            } else {
                                String message = LibUtils.formatPluralString(app,
                                        R.string.EE_REGISTER_VALIDATE_AGE_FAILED,
                                        app.holder.getConfigurationOrDefault().configuration
                                                .getInt("minimumAge", 0));
                                WhiteLabelViewUtils.showToast(getContext(), message);
                                formValid = false;
                            }
                        }
                    }
                    // Only a form that passed all three checks becomes a consumer. Otherwise
                    // updatedConsumer stays null and no request is sent.
                    if (formValid) {
                        Consumer.Builder builder = new Consumer.Builder();
                        updatedConsumer = buildConsumerFromForm(builder);
                    } else {
                        updatedConsumer = null;
                    }
                }

                // A null consumer also occurs when the host activity is gone, because
                // buildConsumerFromForm then returns null.
                if (updatedConsumer == null) {
                    verification = null;
                } else {
                    showProgress();
                    // The choice uses the application's signed-in consumer, not the fragment's
                    // currentConsumer, which may be the presaved one. After a registration
                    // request, verification is cleared. After an update request it is left set, so
                    // a verification prepared by verifyContact is kept.
                    if (application.currentConsumer() == null) {
                        getSdk().registerConsumer(registerTask, updatedConsumer);
                        verification = null;
                    } else {
                        getSdk().updateConsumer(updateTask, updatedConsumer);
                    }
                }
            } else {
                verification = null;
            }
        }
    }

    /**
     * Shows one select field when its list exists and its key is registered. It sets the label
     * from the list, a required or click-to-set hint, and a click listener built from the list,
     * text view, key and required flag. Otherwise the row and its separator are hidden.
     */
    public final void setupSelectField(View view, ViewGroup layout, int separatorId, int labelId, TextView textView, SelectList list, String key) {
        View separator = view.findViewById(separatorId);
        if (list != null && this.registrationFields.contains(key)) {
            this.lastSeparator = separator;
            ((TextView) view.findViewById(labelId)).setText(list.getLabel());
            boolean required = this.mandatoryFields.contains(key);
            if (required) {
                textView.setHint("(" + this.localizedString(R.string.EE_REGISTER_REQUIRED_FIELD) + ")");
            } else {
                textView.setHint(this.localizedString(R.string.EE_REGISTER_DATE_OF_BIRTH_CLICK_TO_SET));
            }

            layout.setOnClickListener(new SelectListClickListener(this, list, textView, key, required));
            // Prefill happens only with a loaded consumer and takes the presaved value first.
            // Multi-select values are shown through StringUtils.withSeparator with ", ", while
            // formatSelectValue uses "," when saving.
            if (this.currentConsumer != null) {
                String value;
                if (presavedConsumer != null) {
                    value = presavedConsumer.getAttributes().get(key);
                } else {
                    value = this.currentConsumer.getAttributes().get(key);
                }

                if (value != null) {
                    if (list.getMultiple()) {
                        textView.setText(StringUtils.withSeparator(value, ", "));
                    } else {
                        textView.setText(value);
                    }
                }
            }
        } else {
            layout.setVisibility(View.GONE);
            separator.setVisibility(View.GONE);
        }

    }

    /**
     * A facebookLogin key in the effective configuration decides. Without that key, the app
     * resource facebook_login_enabled decides.
     */
    public final boolean isFacebookLoginEnabled() {
        if (this.getEffectiveConfig().configuration.containsKey("facebookLogin")) {
            return this.getEffectiveConfig().configuration.getBoolean("facebookLogin", true);
        } else {
            return this.getResources().getBoolean(R.bool.facebook_login_enabled);
        }
    }

    /**
     * When the form has unsaved changes, this shows the discard alert with a dispatcher that
     * carries the tapped image, and returns true to stop the menu navigation. Otherwise it returns
     * false and navigation goes ahead.
     */
    @Override
    public final boolean onMenuClick(HeroImage image) {
        if (hasUnsavedChanges()) {
            WhiteLabelViewUtils.showProfileChangesAlert((WhiteLabelMainActivity) hostActivity,
                    new TaskDispatcher(22, this, image));
            return true;
        }
        return false;
    }

    /**
     * Saves the close button top margin before the superclass resets the banner, so
     * setupTitleBanner can restore it later.
     */
    @Override
    public final void resetTitleBanner(View view) {
        View button = closeButton;
        if (button != null) {
            topMarginOriginal = ((ViewGroup.MarginLayoutParams) button.getLayoutParams()).topMargin;
        }
        super.resetTitleBanner(view);
    }

    /**
     * Removes the children tagged with any current additional text name. It walks from the last
     * child down so that removals do not shift children not yet visited. Returns quietly when the
     * layout is missing.
     */
    public final void removeAdditionalTextRows(int layoutId) {
        ViewGroup linearLayout = (LinearLayout) fragmentView.findViewById(layoutId);
        if (linearLayout == null) {
            return;
        }
        for (int i = linearLayout.getChildCount() - 1; i >= 0; i--) {
            View childView = linearLayout.getChildAt(i);

            for (AdditionalText additionalText : this.additionalTexts) {
                if (childView.getTag() != null && childView.getTag().equals(additionalText.name)) {
                    linearLayout.removeViewAt(i);
                }
            }
        }
    }

    /**
     * Works like removeAdditionalTextRows for optin rows, matched against the current optins
     * array. setupOptins calls it after reassigning optins, so only rows whose names are still
     * configured are removed.
     */
    public final void removeOptinRows(int layoutId) {
        ViewGroup linearLayout = (LinearLayout) this.fragmentView.findViewById(layoutId);
        if (linearLayout == null) {
            return;
        }
        for (int i = linearLayout.getChildCount() - 1; i >= 0; i--) {
            View childView = linearLayout.getChildAt(i);

            for (Optin optin : this.optins) {
                if (childView.getTag() != null && childView.getTag().equals(optin.name)) {
                    linearLayout.removeViewAt(i);
                }
            }
        }
    }

    /**
     * Starts verification of the email or phone number in the form. If the value differs from the
     * SDK consumer's value, the form is submitted first with verification set. If it is unchanged,
     * the SDK is asked to verify directly, with backPressListener as the callback.
     */
    public final void verifyContact(boolean isEmailVerification) {
        ActivityMessageListener messageListener = backPressListener;
        if (isEmailVerification) {
            String email = emailEditor.getText().toString().trim();
            verification = ConsumerVerification.usingEmail(email);
            if (!email.equals(this.getSdk().getConsumer().getEmail())) {
                submitRegistration();
            } else {
                showProgress();
                getSdk().verifyConsumer(messageListener, verification);
            }
        } else {
            // The phone text, held in countryCode, must be non-blank; otherwise a toast asks for
            // it. The country code itself comes from phoneCountryHelper.
            if (!LibUtils.isBlank(mobileEditor.getText().toString())) {
                String countryCode = mobileEditor.getText().toString();
                verification = ConsumerVerification.usingPhoneNumber(countryCode, phoneCountryHelper.getCountryCode());
                if (!countryCode.equals(this.getSdk().getConsumer().getPhoneNumber())) {
                    submitRegistration();
                } else {
                    showProgress();
                    getSdk().verifyConsumer(messageListener, verification);
                }
            } else {
                WhiteLabelViewUtils.showResourceToast(this.getContext(),
                        R.string.EE_VERIFY_OFFER_EMPTY_PHONE_NUMBER_FIELD_MESSAGE);
            }
        }

    }

    /**
     * Copies the date of birth into the picker, taking the presaved dob when it is non-null and
     * the loaded consumer's otherwise. Runs only when dateOfBirth is registered. A blank value
     * leaves the picker as it is.
     */
    public final void setDateOfBirthFromConsumer() {
        if (this.registrationFields.contains("dateOfBirth")) {
            String str;
            if (presavedConsumer != null && presavedConsumer.getDob() != null) {
                str = presavedConsumer.getDob();
            } else if (this.currentConsumer != null) {
                str = this.currentConsumer.getDob();
            } else {
                str = null;
            }

            if (!LibUtils.isBlank(str)) {
                this.dobPicker.setDate(str);
            }
        }
    }

    /**
     * A checked box gets the muted hint colour. An unchecked box gets the theme's primary colour,
     * which marks the consent still needed.
     */
    public final void updateCheckHint(CheckBox checkBox) {
        if (checkBox.isChecked()) {
            checkBox.setHintTextColor(this.getResources().getColor(R.color.reg_field_text_color_hint));
        } else {
            checkBox.setHintTextColor(ThemeResolver.from(checkBox.getContext()).getColor(ThemeColor.primary));
        }
    }

    /**
     * Works like setDateOfBirthFromConsumer for the month-of-birth picker. Both read getDob, not
     * the month-year value.
     */
    public final void setMonthOfBirthFromConsumer() {
        if (this.registrationFields.contains("monthOfBirth")) {
            String str;
            if (presavedConsumer != null && presavedConsumer.getDob() != null) {
                str = presavedConsumer.getDob();
            } else if (this.currentConsumer != null) {
                str = this.currentConsumer.getDob();
            } else {
                str = null;
            }

            if (!LibUtils.isBlank(str)) {
                this.monthOfBirthPicker.setDate(str);
            }
        }
    }

    /**
     * Compares the form, built into a fresh consumer, with the signed-in consumer. When editing,
     * it returns true if any registered field or attribute differs, and false when they match or
     * when either consumer is null. When not editing, it returns true as soon as the form has any
     * content.
     */
    public final boolean hasUnsavedChanges() {
        Consumer.Builder builder = new Consumer.Builder();
        Consumer originalConsumer = this.buildConsumerFromForm(builder);
        boolean editing = isEditingProfile;
        boolean result = true;
        if (editing) {
            Consumer updatedConsumer = this.getWhiteLabelApplication().currentConsumer();
            if (updatedConsumer != null && originalConsumer != null) {
                // Both filters come from the same call with the same argument, so they are equal.
                // Each flag reflects whether its field is registered and is passed to
                // matchesIfRequired for that field.
                ConsumerFilter otherConsumerFilter = this.buildFieldVisibility(editing);
                ConsumerFilter updatedConsumerFilter = this.buildFieldVisibility(editing);
                HashMap selectFieldMap = new HashMap();
                if (this.select1List != null) {
                    selectFieldMap.put("select1", this.select1List);
                }

                if (this.select2List != null) {
                    selectFieldMap.put("select2", this.select2List);
                }

                if (this.select3List != null) {
                    selectFieldMap.put("select3", this.select3List);
                }

                if (this.select4List != null) {
                    selectFieldMap.put("select4", this.select4List);
                }

                if (this.select5List != null) {
                    selectFieldMap.put("select5", this.select5List);
                }

                HashMap filters = new HashMap();
                // Only select lists that exist get a CommaSeparatedSetComparator. The temporary
                // map of lists is cleared once its keys have been used.
                for (String key : (Set<String>) selectFieldMap.keySet()) {
                    filters.put(key, new CommaSeparatedSetComparator());
                }

                selectFieldMap.clear();
                // Site, additional texts, membership number and promotion code use
                // LooseStringMatcher(1). Optins, terms and privacy use LooseStringMatcher(0). Each
                // of these is added only when its field is shown.
                if (this.registrationFields.contains("site")) {
                    filters.put("site", new LooseStringMatcher(1));
                }

                if (this.optins != null) {
                    for (Optin optin : this.optins) {
                        filters.put(optin.name, new LooseStringMatcher(0));
                    }
                }

                if (this.additionalTexts != null) {
                    for (AdditionalText text : this.additionalTexts) {
                        filters.put(text.name, new LooseStringMatcher(1));
                    }
                }

                if (updatedConsumerFilter.membershipNumber) {
                    filters.put("membershipNo", new LooseStringMatcher(1));
                }

                if (updatedConsumerFilter.promotionCode) {
                    filters.put("promotionCode", new LooseStringMatcher(1));
                }

                boolean termsShown = updatedConsumerFilter.termsAndConditions;
                if (termsShown) {
                    filters.put("termsAndConditions", new LooseStringMatcher(0));
                }

                if (updatedConsumerFilter.hasPrivacyPolicy) {
                    filters.put("privacy", new LooseStringMatcher(0));
                }

                boolean fieldsMatch;
                // The field comparisons run in sequence and stop at the first mismatch. Dates are
                // passed through formatDateOnly on both sides before they are compared.
                if (LibUtils.matchesIfRequired(LibUtils.formatDateOnly(updatedConsumer.getDob()),
                        LibUtils.formatDateOnly(originalConsumer.getDob()), otherConsumerFilter.dateOfBirth)
                        && LibUtils.matchesIfRequired(updatedConsumer.getEmail(), originalConsumer.getEmail(),
                        otherConsumerFilter.email)
                        && LibUtils.matchesIfRequired(updatedConsumer.getFirstName(), originalConsumer.getFirstName(),
                        otherConsumerFilter.firstName)) {
                    Bitmap image = updatedConsumer.getImage();
                    Bitmap otherBitmap = originalConsumer.getImage();
                    // The image counts only when its flag is set and the two bitmaps differ under
                    // Checks.areEqual.
                    if (!(otherConsumerFilter.image && !Checks.areEqual(image, otherBitmap))
                            && LibUtils.matchesIfRequired(updatedConsumer.getInviteId(), originalConsumer.getInviteId(),
                            otherConsumerFilter.inviteId)
                            && LibUtils.matchesIfRequired(updatedConsumer.getLastName(), originalConsumer.getLastName(),
                            otherConsumerFilter.lastName)
                            && LibUtils.matchesIfRequired(LibUtils.formatDateOnly(updatedConsumer.getMonthYearOfBirth()),
                            LibUtils.formatDateOnly(originalConsumer.getMonthYearOfBirth()), otherConsumerFilter.monthOfBirth)
                            && LibUtils.matchesIfRequired(updatedConsumer.getPassword(), originalConsumer.getPassword(),
                            otherConsumerFilter.password)
                            && LibUtils.matchesIfRequired(updatedConsumer.getPhoneNumber(),
                            originalConsumer.getPhoneNumber(), otherConsumerFilter.mobile)
                            && LibUtils.matchesIfRequired(updatedConsumer.getPostcode(), originalConsumer.getPostcode(),
                            otherConsumerFilter.postcode)) {
                        Sex sex = updatedConsumer.getSex();
                        // Sex is compared by enum name, so a null on either side is compared as
                        // null.
                        String sex1 = sex != null ? sex.name() : null;
                        Sex otherSex = originalConsumer.getSex();
                        fieldsMatch = LibUtils.matchesIfRequired(sex1, otherSex != null ? otherSex.name() : null,
                                otherConsumerFilter.gender)
                                && LibUtils.matchesIfRequired(updatedConsumer.getUserName(),
                                originalConsumer.getUserName(), otherConsumerFilter.username);
                    } else {
                        fieldsMatch = false;
                    }
                } else {
                    fieldsMatch = false;
                }

                boolean attributesMatch;
                if (fieldsMatch) {
                    Map<String, String> attributes = updatedConsumer.getAttributes();
                    Map<String, String> otherAttributes = originalConsumer.getAttributes();
                    // Attributes are matched a second time with the two maps swapped, so the
                    // result does not depend on which side is passed first.
                    if (LibUtils.matchesFilters(filters, attributes, otherAttributes)) {
                        Map<String, String> otherAttributes2 = originalConsumer.getAttributes();
                        Map<String, String> attributes2 = updatedConsumer.getAttributes();
                        attributesMatch = LibUtils.matchesFilters(filters, otherAttributes2, attributes2);
                    } else {
                        attributesMatch = false;
                    }
                } else {
                    attributesMatch = false;
                }

                if (!attributesMatch) {
                    return result;
                }
            }

            return false;
        }
        // When not editing, an empty form or a missing host activity counts as no changes.
        return originalConsumer == null || !originalConsumer.hasContent() ? false : result;
    }

    /**
     * Sets up every form row in layout order, then the buttons, colours, locks and watchers. Each
     * visible row records its separator in lastSeparator. The order of the calls at the end
     * matters, because later steps read views and fields that earlier steps set.
     */
    public final void setupFields(View view) {
        AppConfiguration config = getEffectiveConfig();
        // The select lists are parsed first because setupSelectField, hasUnsavedChanges and
        // buildConsumerFromForm read them.
        select1List = LibUtils.parseSelectList(config.getSelectValue(1));
        select2List = LibUtils.parseSelectList(config.getSelectValue(2));
        select3List = LibUtils.parseSelectList(config.getSelectValue(3));
        select4List = LibUtils.parseSelectList(config.getSelectValue(4));
        select5List = LibUtils.parseSelectList(config.getSelectValue(5));
        facebookLoginButton = view.findViewById(R.id.fragment_register_facebook_login_button);
        facebookSignInButton = view.findViewById(R.id.facebook_signin);
        facebookSignInButton.setOnClickListener(new CardActionClickListener(this, 5));
        // The Facebook button appears only for a new registration, when neither Facebook nor
        // Google sign-in is recorded and Facebook login is enabled.
        if (!getWhiteLabelApplication().appPreferences.isFacebookRegistered()
                && !isEditingProfile
                && isFacebookLoginEnabled()
                && !getWhiteLabelApplication().appPreferences.isGoogleRegistered()) {
            facebookLoginButton.setPermissions(facebookPermissions);
            facebookLoginButton.setFragment(this);
            facebookLoginButton.registerCallback(callbackManager, new TaggedHolder(this, 15));
            facebookSignInButton.setVisibility(View.VISIBLE);
            facebookLoginButton.setFragment(this);
        } else {
            facebookSignInButton.setVisibility(View.GONE);
        }

        googleSignInButton = view.findViewById(R.id.google_signin);
        // Google sign-in follows the same rule and uses the configuration's Google login flag.
        if (!getWhiteLabelApplication().appPreferences.isGoogleRegistered()
                && !isEditingProfile
                && getEffectiveConfig().isGoogleLoginEnabled()
                && !getWhiteLabelApplication().appPreferences.isFacebookRegistered()) {
            googleSignInButton.setVisibility(View.VISIBLE);
            googleSignInButton.setOnClickListener(new FragmentClickListener(this, 2));
        } else {
            googleSignInButton.setVisibility(View.GONE);
        }

        orContainer = view.findViewById(R.id.fragment_register_or_container);
        // The "or" divider reads the facebookLogin key directly, with a default of true, instead
        // of calling isFacebookLoginEnabled.
        if (!isEditingProfile
                && (getEffectiveConfig().configuration.getBoolean("facebookLogin", true)
                || getEffectiveConfig().isGoogleLoginEnabled())
                && !getWhiteLabelApplication().appPreferences.isFacebookRegistered()
                && !getWhiteLabelApplication().appPreferences.isGoogleRegistered()) {
            orContainer.setVisibility(View.VISIBLE);
        } else {
            orContainer.setVisibility(View.GONE);
        }

        View inviteSeparator = view.findViewById(R.id.fragment_register_inviteid_separator);
        inviteIdEditor = view.findViewById(R.id.reg_page_inviteid_editor);
        // Invite ID belongs to new registrations only. It is hidden while a profile is being
        // edited, even when it is registered.
        if (!registrationFields.contains("inviteId") || isEditingProfile) {
            hideViews(
                    R.id.reg_page_inviteid_editor_container,
                    R.id.reg_page_inviteid_editor,
                    R.id.fragment_register_inviteid_separator
            );
        } else {
            this.lastSeparator = inviteSeparator;
            if (mandatoryFields.contains("inviteId")) {
                inviteIdEditor.setHint(appendRequiredHint(
                        localizedString(R.string.EE_REGISTER_INVITE_ID)));
                addFocusHint(inviteIdEditor);
            }
        }

        View usernameSeparator = view.findViewById(R.id.fragment_register_username_separator);
        usernameEditor = view.findViewById(R.id.reg_page_username_editor);
        if (registrationFields.contains("username")) {
            lastSeparator = usernameSeparator;
            // The username is prefilled from the loaded consumer. The required hint and focus hint
            // are added only when no consumer is loaded.
            if (currentConsumer != null) {
                Log2.logger.debug("Setting user username to: %s", currentConsumer.getUserName());
                usernameEditor.setText(currentConsumer.getUserName());
            } else if (mandatoryFields.contains("username")) {
                usernameEditor.setHint(appendRequiredHint(localizedString(R.string.EE_REGISTER_USERNAME)));
                addFocusHint(usernameEditor);
            }

            // While a profile is being edited, an existing username becomes read-only. A blank one
            // stays editable.
            if (isEditingProfile) {
                if (currentConsumer != null && !LibUtils.isBlank(currentConsumer.getUserName())) {
                    usernameEditor.setEnabled(false);
                }
            }
        } else {
            this.hideUsernameSection();
        }

        View emailSeparator = view.findViewById(R.id.fragment_register_email_separator);
        emailEditor = view.findViewById(R.id.reg_page_email_editor);
        if (registrationFields.contains("email")) {
            lastSeparator = emailSeparator;
            if (this.currentConsumer != null) {
                Log2.logger.debug("Setting user email to: %s", currentConsumer.getEmail());
                emailEditor.setText(currentConsumer.getEmail());
            } else if (mandatoryFields.contains("email")) {
                emailEditor.setHint(appendRequiredHint(localizedString(R.string.EE_REGISTER_EMAIL)));
            }

            // Email gets FormFocusListener code 2 in every mode. No focus hint is attached here.
            emailEditor.setOnFocusChangeListener(new FormFocusListener(this, 2));
        } else {
            hideEmailSection();
        }

        // The separator is made visible first. hidePasswordSection hides it again when password is
        // not registered.
        View passwordSeparator = view.findViewById(R.id.fragment_register_password_separator);
        passwordSeparator.setVisibility(View.VISIBLE);
        passwordEditor = view.findViewById(R.id.reg_page_password_editor);
        if (registrationFields.contains("password")) {
            passwordEditor.initStrengthViews();
            lastSeparator = passwordSeparator;
            if (this.currentConsumer != null) {
                passwordEditor.setText(this.currentConsumer.getPassword());
                if (this.showPasswordToggle) {
                    passwordEditor.showHideButton.setVisibility(View.VISIBLE);
                } else {
                    passwordEditor.showHideButton.setVisibility(View.GONE);
                }
            }

            if (this.isNewLayoutMode) {
                passwordEditor.setTextSize(18.0F);
            } else {
                passwordEditor.setTextSize(15.0F);
            }

            passwordEditor.refreshStyle();
            // Editing uses FormFocusListener code 0 and registration uses code 1.
            if (isEditingProfile) {
                passwordEditor.setOnFocusChangeListener(new FormFocusListener(this, 0));
            } else {
                passwordEditor.setOnFocusChangeListener(new FormFocusListener(this, 1));
            }

            if (this.showPasswordToggle) {
                passwordEditor.strengthText.setVisibility(View.VISIBLE);
            }
        } else {
            this.hidePasswordSection();
        }

        View partialSeparator = view.findViewById(R.id.personal_info_section_header);
        // The personal info header shows only when at least one of these fields is registered.
        // Configured hidden headers, or quick registration with none of them mandatory, hide it as
        // well.
        List<String> sectionHeaderFields = Arrays.asList("fullname", "mobile", "postcode", "gender", "dateOfBirth", "monthOfBirth");
        if (partialSeparator != null) {
            if (Collections.disjoint(this.registrationFields, sectionHeaderFields)) {
                this.hideViews(R.id.personal_info_section_header);
            } else if (this.config != null && this.config.hideSectionHeaders
                    || Collections.disjoint(this.mandatoryFields, sectionHeaderFields) && isQuickRegistration) {
                this.hideViews(R.id.personal_info_section_header);
            }
        }

        View fullNameSeparator = view.findViewById(R.id.fragment_register_name_separator);
        fullNameEditor = view.findViewById(R.id.reg_page_name_editor);
        if (registrationFields.contains("fullname")) {
            lastSeparator = fullNameSeparator;
            String fullName = null;
            // The presaved name wins. ConsumerNames.displayName of the loaded consumer is the
            // fallback.
            if (presavedConsumer != null) {
                fullName = ConsumerNames.displayName(presavedConsumer);
                Log2.logger.debug("Presaved user name: %s", fullName);
            }

            if (fullName == null) {
                fullName = ConsumerNames.displayName(currentConsumer);
                Log2.logger.debug("User name: %s", fullName);
            }

            if (fullName != null) {
                fullNameEditor.setText(fullName);
            }

            if (mandatoryFields.contains("fullname")) {
                fullNameEditor.setHint(appendRequiredHint(localizedString(R.string.EE_REGISTER_FULL_NAME)));
                addFocusHint(fullNameEditor);
            }
        } else {
            hideViews(
                    R.id.reg_page_name_editor_container,
                    R.id.reg_page_name_editor,
                    R.id.fragment_register_name_separator
            );
            // Set to null so that later steps such as buildConsumerFromForm skip the field.
            fullNameEditor = null;
        }

        View phoneSeparator = view.findViewById(R.id.fragment_register_phone_separator);
        mobileEditor = view.findViewById(R.id.reg_page_phone_editor);
        if (registrationFields.contains("mobile")) {
            lastSeparator = phoneSeparator;
            if (presavedConsumer != null && presavedConsumer.getPhoneNumber() != null) {
                mobileEditor.setText(presavedConsumer.getPhoneNumber());
            } else if (currentConsumer != null) {
                mobileEditor.setText(currentConsumer.getPhoneNumber());
            }

            if (mandatoryFields.contains("mobile")) {
                mobileEditor.setHint(appendRequiredHint(localizedString(R.string.EE_REGISTER_PHONE)));
                addFocusHint(mobileEditor);
            }

            // Finds the country entry whose code equals the helper's code, ignoring case, and
            // shows its flag text. With no match, the flag view is hidden.
            String countryName = null;
            String countryCode = phoneCountryHelper.getCountryCode();
            CountryEntry[] countries = (CountryEntry[]) phoneCountryHelper.countries;
            CountryEntry item = null;
            for (CountryEntry value : countries) {
                if (((String) value.code).equalsIgnoreCase(countryCode)) {
                    item = value;
                    break;
                }
            }

            if (item != null) {
                countryName = (String) item.flag;
            }

            TextView flagView = view.findViewById(R.id.flagContainer);
            if (countryName != null) {
                flagView.setText(countryName);
                flagView.setVisibility(View.VISIBLE);
            } else {
                flagView.setVisibility(View.GONE);
            }

        } else {
            hideViews(
                    R.id.reg_page_phone_editor_container,
                    R.id.reg_page_phone_editor,
                    R.id.fragment_register_phone_separator
            );
            // Set to null so buildConsumerFromForm skips the phone number.
            mobileEditor = null;
        }

        View postCodeSeparator = view.findViewById(R.id.fragment_register_postcode_separator);
        postcodeEditor = (EditText) view.findViewById(R.id.reg_page_postcode_editor);
        if (registrationFields.contains("postcode")) {
            lastSeparator = postCodeSeparator;
            if (presavedConsumer != null && presavedConsumer.getPostcode() != null) {
                postcodeEditor.setText(presavedConsumer.getPostcode());
            } else if (currentConsumer != null) {
                postcodeEditor.setText(currentConsumer.getPostcode());
            }

            if (mandatoryFields.contains("postcode")) {
                postcodeEditor.setHint(appendRequiredHint(localizedString(R.string.EE_REGISTER_POSTCODE)));
                addFocusHint(postcodeEditor);
            }
        } else {
            hideViews(
                    R.id.reg_page_postcode_editor_container,
                    R.id.reg_page_postcode_editor,
                    R.id.fragment_register_postcode_separator
            );
            // Set to null so buildConsumerFromForm skips the postcode.
            postcodeEditor = null;
        }

        genderGroup = (RadioGroup) view.findViewById(R.id.fragment_register_gender_editor);
        genderNoneButton = (RadioButton) view.findViewById(R.id.fragment_register_gender_editor_none);
        genderMaleButton = (RadioButton) view.findViewById(R.id.fragment_register_gender_editor_male);
        genderFemaleButton = (RadioButton) view.findViewById(R.id.fragment_register_gender_editor_female);
        View genderSeparator = view.findViewById(R.id.fragment_register_gender_separator);
        if (registrationFields.contains("gender")) {
            lastSeparator = genderSeparator;
            genderGroup.setOnTouchListener(createTouchListener());
            genderNoneButton.setOnTouchListener(createTouchListener());
            genderMaleButton.setOnTouchListener(createTouchListener());
            genderFemaleButton.setOnTouchListener(createTouchListener());
            // Sex comes from the presaved consumer when set, else from the loaded one. MALE and
            // FEMALE check their own buttons; anything else, including no value, checks the none
            // button.
            Sex sex = null;
            if (presavedConsumer != null && presavedConsumer.getSex() != null) {
                sex = presavedConsumer.getSex();
            } else if (currentConsumer != null) {
                sex = currentConsumer.getSex();
            }

            if (sex != null) {
                if (sex == Sex.MALE) {
                    genderMaleButton.setChecked(true);
                } else if (sex == Sex.FEMALE) {
                    genderFemaleButton.setChecked(true);
                } else {
                    genderNoneButton.setChecked(true);
                }
            } else {
                genderNoneButton.setChecked(true);
            }

            if (mandatoryFields.contains("gender")) {
                ((TextView) view.findViewById(R.id.fragment_register_gender_textview)).setText(
                        appendRequiredHint(localizedString(R.string.EE_REGISTER_GENDER)));
            }
        } else {
            hideViews(
                    R.id.fragment_register_gender_layout_container,
                    R.id.fragment_register_gender_layout,
                    R.id.fragment_register_gender_separator
            );
            // Only the group is set to null. The buttons keep their references, which
            // validateFields, disableView and clearListeners still use.
            this.genderGroup = null;
        }

        // The click listener is attached even when the field is hidden later.
        View dobLayout = view.findViewById(R.id.fragment_register_dob_layout);
        dobLayout.setOnClickListener(new CardActionClickListener(this, 0));
        this.dobPicker = dobLayout.findViewById(R.id.fragment_register_dob_picker);
        if (this.registrationFields.contains("dateOfBirth")) {
            this.lastSeparator = view.findViewById(R.id.fragment_register_dob_new_separator);
            // While a profile is being edited, a stored date of birth makes the picker read-only.
            boolean editable = true;
            if (isEditingProfile && this.currentConsumer != null && this.currentConsumer.getDob() != null) {
                editable = false;
            }

            this.dobPicker.setEditable(editable);
            this.setDateOfBirthFromConsumer();
            if (this.mandatoryFields.contains("dateOfBirth") && this.getWhiteLabelApplication() != null) {
                // Enhanced layouts put the required label in a different view from the classic
                // layout's title.
                if (this.getEffectiveConfig().isEnhancedRegistration()) {
                    ((TextView) view.findViewById(R.id.fragment_register_dob_label)).setText(this.appendRequiredHint(this.localizedString(R.string.EE_REGISTER_DATE_OF_BIRTH)));
                } else {
                    ((TextView) view.findViewById(R.id.fragment_register_dob_title)).setText(this.appendRequiredHint(this.localizedString(R.string.EE_REGISTER_DATE_OF_BIRTH)));
                }
            }

            // The top hint is hidden when its localized header text is empty.
            if (this.localizedString(R.string.EE_REGISTER_DATE_OF_BIRTH_HEADER).length() == 0) {
                view.findViewById(R.id.fragment_register_dob_top_hint).setVisibility(View.GONE);
            }
        } else {
            hideViews(
                    R.id.fragment_register_dob_layout_container,
                    R.id.fragment_register_dob_layout,
                    R.id.fragment_register_dob_new_separator,
                    R.id.fragment_register_dob_picker
            );
        }

        View monthOfBirthLayout = view.findViewById(R.id.fragment_register_mob_layout);
        monthOfBirthLayout.setOnClickListener(new CardActionClickListener(this, 1));
        this.monthOfBirthPicker = monthOfBirthLayout.findViewById(R.id.fragment_register_mob_picker);
        if (this.registrationFields.contains("monthOfBirth")) {
            this.lastSeparator = view.findViewById(R.id.fragment_register_mob_separator);
            boolean allow = true;
            // The picker is read-only while editing when a month-year of birth is stored.
            if (isEditingProfile && this.currentConsumer != null && this.currentConsumer.getMonthYearOfBirth() != null) {
                allow = false;
            }

            this.monthOfBirthPicker.setEditable(allow);
            this.setMonthOfBirthFromConsumer();
            if (this.mandatoryFields.contains("monthOfBirth") && this.getWhiteLabelApplication() != null) {
                if (this.getEffectiveConfig().isEnhancedRegistration()) {
                    ((TextView) view.findViewById(R.id.fragment_register_mob_label)).setText(this.appendRequiredHint(this.localizedString(R.string.EE_REGISTER_MONTH_OF_BIRTH)));
                } else {
                    ((TextView) view.findViewById(R.id.fragment_register_mob_title)).setText(this.appendRequiredHint(this.localizedString(R.string.EE_REGISTER_MONTH_OF_BIRTH)));
                }
            }

            if (this.localizedString(R.string.EE_REGISTER_MONTH_OF_BIRTH_HEADER).length() == 0) {
                view.findViewById(R.id.fragment_register_mob_top_hint).setVisibility(View.GONE);
            }
        } else {
            hideViews(R.id.fragment_register_mob_layout_container, R.id.fragment_register_mob_layout, R.id.fragment_register_mob_separator, R.id.fragment_register_mob_picker);
        }

        membershipEditor = (EditText) view.findViewById(R.id.reg_page_membership_editor);
        if (this.registrationFields.contains("membershipNumber")) {
            this.lastSeparator = view.findViewById(R.id.fragment_register_membership_separator);
            // The membership number lives in the membershipNo attribute. The presaved value wins
            // whenever a presaved consumer exists, even if that consumer has no number.
            if (presavedConsumer != null) {
                membershipEditor.setText(presavedConsumer.getAttributes().get("membershipNo"));
            } else if (this.currentConsumer != null) {
                membershipEditor.setText(this.currentConsumer.getAttributes().get("membershipNo"));
            }

            if (this.mandatoryFields.contains("membershipNumber")) {
                membershipEditor.setHint(this.appendRequiredHint(this.localizedString(R.string.EE_REGISTER_MEMBERSHIP_NUMBER)));
                addFocusHint(membershipEditor);
            }
        } else {
            this.hideViews(R.id.reg_page_membership_editor_container, R.id.reg_page_membership_editor, R.id.fragment_register_membership_separator);
        }

        View membershipPhotoLayout = view.findViewById(R.id.fragment_register_membership_photo_layout);
        membershipPhotoLabel = view.findViewById(R.id.fragment_register_membership_photo_clicklabel);
        membershipPhotoView = view.findViewById(R.id.fragment_register_membership_photo_iv);
        membershipPhotoText = (TextView) view.findViewById(R.id.fragment_register_membership_photo_tv);
        String imageUrl = null;
        if (this.registrationFields.contains("membershipPhoto")) {
            this.lastSeparator = view.findViewById(R.id.fragment_register_membership_photo_separator);
            membershipPhotoLayout.setVisibility(View.VISIBLE);
            // Makes the photo box square by setting its height to its layout width.
            ViewGroup.LayoutParams params = membershipPhotoLayout.getLayoutParams();
            params.height = params.width;
            membershipPhotoLayout.setLayoutParams(params);
            if (this.currentConsumer != null) {
                Log2.logger.debug("Membership photo init, consumer image url: %s", this.currentConsumer.getImageUrl());
            } else if (presavedConsumer != null) {
                Log2.logger.debug("Membership photo init, presaved consumer image url: %s", presavedConsumer.getImageUrl());
            } else {
                Log2.logger.debug("Membership photo init user membership url is NULL");
            }

            if (this.membershipImage != null) {
                this.membershipPhotoView.setImageBitmap(this.membershipImage);
            }

            // Unlike most fields, the photo prefers the loaded consumer's image URL over the
            // presaved one.
            if (this.currentConsumer != null) {
                imageUrl = this.currentConsumer.getImageUrl();
            } else if (presavedConsumer != null) {
                imageUrl = presavedConsumer.getImageUrl();
            }

            if (imageUrl != null) {
                LibUtils.loadImage(this, new GlideUrl(LibUtils.withoutImageScale(imageUrl)), this.membershipPhotoView);
            }

            // A photo can be picked through the label only while no image URL exists. With a URL,
            // the label is hidden and the required text is left unchanged.
            if (imageUrl != null) {
                this.membershipPhotoLabel.setVisibility(View.GONE);
            } else {
                this.membershipPhotoLabel.setVisibility(View.VISIBLE);
                this.membershipPhotoLabel.setOnClickListener(new FragmentClickListener(this, 3));
            }

            if (this.mandatoryFields.contains("membershipPhoto") && imageUrl == null) {
                this.membershipPhotoText.setText(this.appendRequiredHint(this.localizedString(R.string.EE_REGISTER_MEMBERSHIP_PHOTO)));
            }
        } else {
            this.hideViews(R.id.fragment_register_membership_photo_layout, R.id.fragment_register_membership_photo_separator);
        }

        TextView preferencesSectionHeader = (TextView) view.findViewById(R.id.preferences_section_header);

        List<String> preferenceFields = Arrays.asList("site", "select1", "select2", "select3", "select4", "select5");
        if (preferencesSectionHeader != null) {
            if (Collections.disjoint(this.registrationFields, preferenceFields)) {
                this.hideViews(R.id.preferences_section_header);
            } else if (this.config != null && this.config.hideSectionHeaders
                    || Collections.disjoint(this.mandatoryFields, preferenceFields) && this.isQuickRegistration) {
                this.hideViews(R.id.preferences_section_header);
            }
        }

        this.siteLayout = (ViewGroup) view.findViewById(R.id.fragment_register_site_layout);
        this.siteText = (TextView) view.findViewById(R.id.fragment_register_site_tv);
        final WhiteLabelApplication app = this.getWhiteLabelApplication();
        if (app != null) {
            if (this.registrationFields.contains("site")) {
                this.lastSeparator = view.findViewById(R.id.fragment_register_site_separator);
                // Site key and name come from the presaved consumer. The loaded consumer fills
                // them only when the presaved consumer had neither.
                boolean siteNotSet = true;
                if (presavedConsumer != null) {
                    this.siteKey = presavedConsumer.getAttributes().get("site");
                    this.siteName = presavedConsumer.getAttributes().get("siteName");
                    Log2.logger.debug("presaved user site key: %s name: %s", this.siteKey, this.siteName);
                    siteNotSet = this.siteKey == null && this.siteName == null;
                }

                if (this.currentConsumer != null && siteNotSet) {
                    this.siteKey = this.currentConsumer.getAttributes().get("site");
                    this.siteName = this.currentConsumer.getAttributes().get("siteName");
                    Log2.logger.debug("user site key: %s name: %s", this.siteKey, this.siteName);
                }

                if (!LibUtils.isBlank(this.siteName)) {
                    this.siteText.setText(this.siteName);
                }

                // A mandatory site shows a required hint and an optional site shows the
                // click-to-set text. The click listener is told which case applies.
                boolean siteMandatory = this.mandatoryFields.contains("site");
                if (siteMandatory) {
                    this.siteText.setHint("(" + this.localizedString(R.string.EE_REGISTER_REQUIRED_FIELD) + ")");
                } else {
                    this.siteText.setHint(this.localizedString(R.string.EE_REGISTER_DATE_OF_BIRTH_CLICK_TO_SET));
                }

                this.siteLayout.setOnClickListener(new ContinueClickListener(this, app, siteMandatory));
            } else {
                this.hideViews(R.id.fragment_register_site_layout_container, R.id.fragment_register_site_layout, R.id.fragment_register_site_separator);
            }
        }

        this.select1Layout = (ViewGroup) view.findViewById(R.id.fragment_register_select1_layout);
        this.select1Text = (TextView) view.findViewById(R.id.fragment_register_select1_values_spinner);
        this.setupSelectField(view, this.select1Layout, R.id.fragment_register_select1_separator, R.id.fragment_register_select1_label_tv, this.select1Text, this.select1List, "select1");
        this.select2Layout = (ViewGroup) view.findViewById(R.id.fragment_register_select2_layout);
        this.select2Text = (TextView) view.findViewById(R.id.fragment_register_select2_values_spinner);
        this.setupSelectField(view, this.select2Layout, R.id.fragment_register_select2_separator, R.id.fragment_register_select2_label_tv, this.select2Text, this.select2List, "select2");
        this.select3Layout = (ViewGroup) view.findViewById(R.id.fragment_register_select3_layout);
        this.select3Text = (TextView) view.findViewById(R.id.fragment_register_select3_values_spinner);
        this.setupSelectField(view, this.select3Layout, R.id.fragment_register_select3_separator, R.id.fragment_register_select3_label_tv, this.select3Text, this.select3List, "select3");
        this.select4Layout = (ViewGroup) view.findViewById(R.id.fragment_register_select4_layout);
        this.select4Text = (TextView) view.findViewById(R.id.fragment_register_select4_values_spinner);
        this.setupSelectField(view, this.select4Layout, R.id.fragment_register_select4_separator, R.id.fragment_register_select4_label_tv, this.select4Text, this.select4List, "select4");
        this.select5Layout = (ViewGroup) view.findViewById(R.id.fragment_register_select5_layout);
        this.select5Text = (TextView) view.findViewById(R.id.fragment_register_select5_values_spinner);
        this.setupSelectField(view, this.select5Layout, R.id.fragment_register_select5_separator, R.id.fragment_register_select5_label_tv, this.select5Text, this.select5List, "select5");
        this.promoCodeEditor = view.findViewById(R.id.fragment_register_promo_code_edittext);
        // The promotion code is hidden when it is not registered, or while editing unless
        // newEditFragment allowed it. Only a presaved value is prefilled.
        if (!this.registrationFields.contains("promotionCode") || isEditingProfile && !allowPromotionCode) {
            this.hideViews(R.id.fragment_register_promo_code_edittext_container, R.id.fragment_register_promo_code_edittext, R.id.fragment_register_promo_code_separator);
        } else {
            this.lastSeparator = view.findViewById(R.id.fragment_register_promo_code_separator);
            if (this.mandatoryFields.contains("promotionCode")) {
                this.promoCodeEditor.setHint(this.appendRequiredHint(this.localizedString(R.string.EE_PROMOTION_CODE_PLACEHOLDER)));
                addFocusHint(this.promoCodeEditor);
            }

            if (presavedConsumer != null) {
                this.promoCodeEditor.setText(presavedConsumer.getAttributes().get("promotionCode"));
            }
        }

        WhiteLabelMainActivity activity1 = (WhiteLabelMainActivity) this.hostActivity;
        if (activity1 != null) {
            WhiteLabelApplication app1 = this.getWhiteLabelApplication();
            this.additionalTexts = LibUtils.parseAdditionalText(this.getEffectiveConfig().getTexts());
            // Under quick registration, only the mandatory additional texts are kept, as with the
            // optins.
            if ((mode == EditMode.NEW || this.isContinuationMode) && app1 != null
                    && app1.holder.getConfigurationOrDefault().configuration.getBoolean("quickRegistration", false)
                    && this.additionalTexts != null) {
                ArrayList mandatoryList = new ArrayList<>();
                for (AdditionalText additionalText2 : this.additionalTexts) {
                    if (additionalText2.mandatory) {
                        mandatoryList.add(additionalText2);
                    }
                }

                this.additionalTexts = (AdditionalText[]) mandatoryList.toArray(new AdditionalText[0]);
            }

            View textSeparator = view.findViewById(R.id.fragment_register_text4_separator);
            if (this.isNewLayoutMode) {
                // The enhanced layout inserts the text rows after the last select row, site
                // container or preferences header.
                if (this.additionalTexts != null && this.additionalTexts.length > 0) {
                    this.removeAdditionalTextRows(R.id.scroll_view_child);
                    int index2 = this.additionalTextInsertIndex(R.id.scroll_view_child);
                    LinearLayout layout = (LinearLayout) this.fragmentView.findViewById(R.id.scroll_view_child);

                    // Rows keep their configured order. With an insert index of 21 and three
                    // texts, they land at 21, 22 and 23.
                    for (int offset = 0; offset < this.additionalTexts.length; offset++) {
                        AdditionalText additionalText = this.additionalTexts[offset];
                        AdditionalTextView textAreaView = new AdditionalTextView(activity1, additionalText);
                        if (presavedConsumer != null) {
                            String value = findAttribute(presavedConsumer, additionalText.name);
                            if (value != null) {
                                textAreaView.setText(value);
                            }
                        } else if (this.currentConsumer != null) {
                            String value = findAttribute(this.currentConsumer, additionalText.name);
                            if (value != null) {
                                textAreaView.setText(value);
                            }
                        }

                        layout.addView(textAreaView, index2 + offset);
                    }
                }
            } else {
                // The classic layout inserts after the last separator found among many rows. It
                // hides the text4 separator when the last row is added, and records that separator
                // as lastSeparator.
                if (this.additionalTexts != null && this.additionalTexts.length != 0 || textSeparator == null) {
                    this.removeAdditionalTextRows(R.id.card_view_layout);
                    int index2 = this.additionalTextInsertIndex(R.id.card_view_layout);
                    LinearLayout layout = (LinearLayout) this.fragmentView.findViewById(R.id.card_view_layout);

                    for (int offset = 0; offset < this.additionalTexts.length; offset++) {
                        AdditionalText additionalText = this.additionalTexts[offset];
                        AdditionalTextLinearView textLinearView = new AdditionalTextLinearView(activity1, additionalText);
                        if (presavedConsumer != null) {
                            String value = findAttribute(presavedConsumer, additionalText.name);
                            if (value != null) {
                                textLinearView.setText(value);
                            }
                        } else if (this.currentConsumer != null) {
                            String value = findAttribute(this.currentConsumer, additionalText.name);
                            if (value != null) {
                                textLinearView.setText(value);
                            }
                        }

                        if (offset == this.additionalTexts.length - 1) {
                            this.hideViews(R.id.fragment_register_text4_separator);
                        }

                        layout.addView(textLinearView, index2 + offset);
                    }
                    this.lastSeparator = textSeparator;
                } else {
                    textSeparator.setVisibility(View.GONE);
                }
            }
        }

        // Optins are set up before the terms and privacy rows that they are inserted in front of.
        this.setupOptins(view);
        this.termsFirstRow = (RelativeLayout) view.findViewById(R.id.fragment_register_ts_and_cs_first_row_layout);
        RelativeLayout rowSecond = (RelativeLayout) view.findViewById(R.id.fragment_register_ts_and_cs_second_row_layout);
        View separator = view.findViewById(R.id.fragment_register_ts_and_cs_separator);
        this.termsCheckBox = (CheckBox) view.findViewById(R.id.fragment_register_terms_and_conditions_agree_toggle);
        if (this.registrationFields.contains("termsAndConditions")) {
            this.lastSeparator = separator;
            this.termsAgreeText = (TextView) view.findViewById(R.id.fragment_register_terms_and_conditions_agree_text);
            this.termsCheckBox.setOnCheckedChangeListener(new CheckedHintColorListener(this, this.termsAgreeText, "termsAndConditions"));
            this.termsCheckBox.setOnTouchListener(this.createTouchListener());
            this.termsFirstRow.setOnTouchListener(this.createTouchListener());
            this.termsFirstRow.setOnClickListener(new FragmentClickListener(this, 0));
            if (this.currentConsumer != null) {
                // As with privacy, acceptance by the loaded or the presaved consumer checks the
                // box, and only when a consumer is loaded.
                this.termsCheckBox.setChecked(hasTermsAccepted(this.currentConsumer) || hasTermsAccepted(presavedConsumer));
            }

            if (this.mandatoryFields.contains("termsAndConditions")) {
                this.termsCheckBox.setHint(LibUtils.getStringResource(view.getContext(), R.string.EE_REGISTER_REQUIRED));
                // A mandatory terms acceptance that has already been given is locked while
                // editing.
                if (this.termsCheckBox.isChecked() && isEditingProfile) {
                    this.termsCheckBox.setEnabled(false);
                }
            } else {
                this.termsAgreeText.setVisibility(View.GONE);
                rowSecond.setVisibility(View.GONE);
            }
        } else {
            this.hideViews(
                    R.id.fragment_register_ts_and_cs_row_layout_container, R.id.fragment_register_ts_and_cs_first_row_layout,
                    R.id.fragment_register_ts_and_cs_second_row_layout, R.id.fragment_register_ts_and_cs_separator
            );
        }

        this.setupPrivacy(view);
        this.setupPrivacyTermsHeader(view);
        // Hides the separator under the last visible row so that the form does not end with a
        // divider.
        if (this.lastSeparator != null) {
            this.lastSeparator.setVisibility(View.GONE);
        }

        // Accounts linked to an external login have no local username, password or email to edit
        WhiteLabelApplication application = this.getWhiteLabelApplication();
        // Any one of the three external-login preference flags hides all three account sections.
        if (application.currentConsumer() != null) {
            if (!application.appPreferences.preferences.getBoolean(AppPreferences.facebookUser, false)) {
                if (!application.appPreferences.preferences.getBoolean(AppPreferences.googleUser, false)) {
                    if (application.appPreferences.preferences.getBoolean(AppPreferences.azureUser, false)) {
                        hideUsernameSection();
                        hidePasswordSection();
                        hideEmailSection();
                    }
                } else {
                    hideUsernameSection();
                    hidePasswordSection();
                    hideEmailSection();
                }
            } else {
                hideUsernameSection();
                hidePasswordSection();
                hideEmailSection();
            }
        }

        // Runs after the external-login hiding, because it checks whether the username, email and
        // password editors are still visible.
        setupAccountSecuritySection(view);
        setupSubmitButton(view);
        setupLogout(view);
        setupDeleteAccountRow(view);
        applyHintColors(view);
        // Locking runs after every row exists, because it reaches the views created above,
        // including the optin rows and the additional text fields.
        disableNonEditableFields(currentConsumer);
        // Needs completeButton from setupSubmitButton. It runs before formViews is assigned, so on
        // the first setup its validation skips the password strength check.
        attachTextWatchers();
        // Built last, from the editors found above. Fields set to null when hidden are passed in
        // as null.
        formViews = new RegistrationFormViews(
                usernameEditor,
                emailEditor,
                passwordEditor,
                fullNameEditor,
                dobPicker,
                monthOfBirthPicker,
                siteText,
                promoCodeEditor,
                termsCheckBox,
                privacyCheckBox,
                membershipEditor
        );
    }

    /**
     * Applies the same visibility rules as the other section headers, for the privacy and terms
     * fields.
     */
    public final void setupPrivacyTermsHeader(View view) {
        TextView header = (TextView) view.findViewById(R.id.privacy_terms_section_header);
        List<String> keys = Arrays.asList("privacy", "termsAndConditions");
        if (header != null) {
            if (Collections.disjoint(this.registrationFields, keys)) {
                this.hideViews(R.id.privacy_terms_section_header);
            } else if (this.config != null && this.config.hideSectionHeaders
                    || Collections.disjoint(this.mandatoryFields, keys) && this.isQuickRegistration) {
                this.hideViews(R.id.privacy_terms_section_header);
            }
        }

    }

    /**
     * The button title is the configured save title if there is one, else create-account when no
     * consumer is loaded, else save-profile, which also refreshes the action bar title.
     */
    public final void setupSubmitButton(View layout) {
        Button button = layout.findViewById(R.id.fragment_register_complete_registration_button);
        completeButton = button;
        String title;
        if (this.config != null && (title = this.config.saveButtonTitle) != null) {
            button.setText(title);
        } else if (this.currentConsumer == null) {
            button.setText(this.localizedString(R.string.EE_CREATE_ACCOUNT_BUTTON_TITLE));
        } else {
            button.setText(this.localizedString(R.string.EE_EDIT_ACCOUNT_TITLE_SAVE_PROFILE));
            updateActionBarTitle();
        }

        this.completeButton.setVisibility(View.VISIBLE);
        this.completeButton.setOnClickListener(new FragmentClickListener(this, 4));
    }

    /**
     * The header shows when username, email or password is registered and its editor is still
     * visible, or when membershipPhoto is registered. Configured hidden headers, or quick
     * registration with none of these fields mandatory, hide it.
     */
    public final void setupAccountSecuritySection(View view) {
        List<String> accountSecurityFields = Arrays.asList("username", "email", "password", "password");
        if (view != null) {
            TextView accountSecuritySectionHeader = (TextView) view.findViewById(R.id.account_security_section_header);
            if (accountSecuritySectionHeader != null) {
                if (this.registrationFields.contains("username")
                        && this.usernameEditor != null
                        && this.usernameEditor.getVisibility() == View.VISIBLE
                        || this.registrationFields.contains("email")
                        && this.emailEditor != null
                        && this.emailEditor.getVisibility() == View.VISIBLE
                        || this.registrationFields.contains("password")
                        && this.passwordEditor != null
                        && this.passwordEditor.getVisibility() == View.VISIBLE
                        || this.registrationFields.contains("membershipPhoto")) {
                    if (this.config != null && this.config.hideSectionHeaders
                            || Collections.disjoint(this.mandatoryFields, accountSecurityFields) && this.isQuickRegistration) {
                        this.hideViews(R.id.account_security_section_header);
                        return;
                    }

                    accountSecuritySectionHeader.setVisibility(View.VISIBLE);
                } else {
                    this.hideViews(R.id.account_security_section_header);
                }

            }
        }
    }

    /**
     * Keeps the complete button's enabled state in step with validation. Text fields share one
     * FieldWatcher. Pickers, the photo, optins and additional texts share one ChangeHandler, and
     * checkboxes each get a CheckedChangeListener. Only mandatory fields are watched.
     */
    public final void attachTextWatchers() {
        WhiteLabelMainActivity activity = (WhiteLabelMainActivity) this.hostActivity;
        if (activity == null) {
            return;
        }
        // Sets the initial enabled state with a validation that shows no errors.
        this.completeButton.setEnabled(this.validateFields(false));
        FieldWatcher fieldWatcher = new FieldWatcher(this, this.completeButton, 3);
        ChangeHandler changeHandler = new ChangeHandler(this, 25);
        for (String tag : this.mandatoryFields) {
            switch (tag) {
                case "membershipNumber":
                    this.membershipEditor.addTextChangedListener(fieldWatcher);
                    break;
                case "membershipPhoto":
                    this.membershipPhotoView.setChangeListener(changeHandler);
                    break;
                case "gender":
                    // Only the none button is watched. A radio button reports being both checked
                    // and unchecked, so every move to or from none reaches it, and none is the
                    // only button validity depends on.
                    this.genderNoneButton.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
                    break;
                case "mobile":
                    this.mobileEditor.addTextChangedListener(fieldWatcher);
                    break;
                case "dateOfBirth":
                    this.dobPicker.setChangeListener(changeHandler);
                    break;
                case "privacy":
                    // A CompoundButton holds a single checked-change listener, so this replaces
                    // the CheckedHintColorListener set in setupPrivacy. The terms box behaves the
                    // same way.
                    this.privacyCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this, 1));
                    break;
                case "username":
                    this.usernameEditor.addTextChangedListener(fieldWatcher);
                    break;
                case "site":
                    this.siteText.addTextChangedListener(fieldWatcher);
                    break;
                case "email":
                    this.emailEditor.addTextChangedListener(fieldWatcher);
                    break;
                case "inviteId":
                    this.inviteIdEditor.addTextChangedListener(fieldWatcher);
                    break;
                case "promotionCode":
                    this.promoCodeEditor.addTextChangedListener(fieldWatcher);
                    break;
                case "postcode":
                    this.postcodeEditor.addTextChangedListener(fieldWatcher);
                    break;
                case "monthOfBirth":
                    this.monthOfBirthPicker.setChangeListener(changeHandler);
                    break;
                case "password":
                    this.passwordEditor.passwordField.addTextChangedListener(fieldWatcher);
                    break;
                case "fullname":
                    this.fullNameEditor.addTextChangedListener(fieldWatcher);
                    break;
                case "termsAndConditions":
                    this.termsCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this, 2));
                    break;
                case "select1":
                    this.select1Text.addTextChangedListener(fieldWatcher);
                    break;
                case "select2":
                    this.select2Text.addTextChangedListener(fieldWatcher);
                    break;
                case "select3":
                    this.select3Text.addTextChangedListener(fieldWatcher);
                    break;
                case "select4":
                    this.select4Text.addTextChangedListener(fieldWatcher);
                    break;
                case "select5":
                    this.select5Text.addTextChangedListener(fieldWatcher);
                    break;
                default:
                    break;
            }
        }

        View view = this.getView();
        // Mandatory optin inputs and text fields are looked up by name in the created view. Inputs
        // that cannot be found get no listener.
        if (this.optins != null && view != null) {
            for (Optin optin : this.optins) {
                if (optin.mandatory) {
                    OptinInput optinInput = LibUtils.findOptinView(optin.name, activity, view);
                    if (optinInput != null) {
                        optinInput.setChangeListener(changeHandler);
                    }
                }
            }
        }

        if (this.additionalTexts != null) {
            for (AdditionalText additionalText : this.additionalTexts) {
                if (additionalText.mandatory) {
                    FormField formField = FormFieldLookup.find(additionalText.name, activity);
                    if (formField != null) {
                        formField.setChangeListener(changeHandler);
                    }
                }
            }
        }
    }

    /**
     * The delete row is hidden for update-required forms and when the configuration hides logout.
     * Otherwise it is shown only while a profile is being edited, and keeps its layout visibility
     * in other cases.
     */
    public final void setupDeleteAccountRow(View view) {
        this.deleteAccountText = view.findViewById(R.id.fragment_register_delete_account_textview);
        boolean delete_account = (isUpdateRequired() || this.config != null && this.config.hideLogoutButton);
        if (!delete_account) {
            if (isEditingProfile) {
                this.deleteAccountText.setVisibility(View.VISIBLE);
                this.deleteAccountText.setOnClickListener(new CardActionClickListener(this, 6));
            }

        } else {
            this.deleteAccountText.setVisibility(View.GONE);
        }
    }

    /**
     * Locks the fields listed as non-editable once the consumer already has a value, so a stored
     * value cannot change while a missing one can still be filled. Nothing happens outside profile
     * editing, with an empty list, or without a host activity.
     */
    public final void disableNonEditableFields(Consumer consumer) {
        if (!isEditingProfile) {
            return;
        }
        if (nonEditableFields.isEmpty()) {
            return;
        }
        WhiteLabelMainActivity activity = (WhiteLabelMainActivity) this.hostActivity;
        if (activity == null) {
            return;
        }
        // Loops over the registered fields, so a non-editable field that is not shown is ignored.
        for (String field : registrationFields) {
            if (!nonEditableFields.contains(field)) {
                continue;
            }
            switch (field) {
                case "membershipNumber":
                    if (isNotBlank(consumer.getMembershipNumber())) {
                        disableView(this.membershipEditor);
                    }
                    break;
                case "membershipPhoto":
                    if (isNotBlank(consumer.getImageUrl())) {
                        disableView(this.membershipPhotoView);
                        this.membershipPhotoLabel.setOnClickListener(null);
                        this.membershipPhotoLabel.setVisibility(View.GONE);
                    }
                    break;
                case "gender": {
                    // Gender locks only for a real value. UNKNOWN stays editable.
                    Sex sex = consumer.getSex();
                    boolean sexSet = sex != null && sex != Sex.UNKNOWN;
                    if (sexSet) {
                        disableView(this.genderGroup);
                        disableView(this.genderNoneButton);
                        disableView(this.genderMaleButton);
                        disableView(this.genderFemaleButton);
                    }
                    break;
                }
                case "mobile":
                    if (isNotBlank(consumer.getPhoneNumber())) {
                        disableView(this.mobileEditor);
                    }
                    break;
                case "dateOfBirth":
                    if (isNotBlank(consumer.getDob())) {
                        disableView(this.dobPicker);
                    }
                    break;
                case "privacy":
                    // isOptinMissing is true when the consent has a non-blank value that is not a
                    // mandatory "false" or "0". In that case the box, its row and the agree text
                    // stop responding.
                    if (this.isOptinMissing("privacy", getAttribute(consumer, "privacy"))) {
                        this.privacyCheckBox.setEnabled(false);
                        this.privacyCheckBox.setOnTouchListener(null);
                        this.privacyFirstRow.setOnTouchListener(null);
                        this.privacyFirstRow.setOnClickListener(null);
                        this.privacyAgreeText.setEnabled(false);
                    }
                    break;
                case "username":
                    if (isNotBlank(consumer.getUserName())) {
                        disableView(this.usernameEditor);
                    }
                    break;
                case "site":
                    if (isNotBlank(consumer.getAttributes().get("site"))) {
                        disableView(this.siteText);
                        this.siteLayout.setOnClickListener(null);
                    }
                    break;
                case "email":
                    if (isNotBlank(consumer.getEmail())) {
                        disableView(this.emailEditor);
                    }
                    break;
                case "inviteId":
                    if (isNotBlank(consumer.getInviteId())) {
                        disableView(this.inviteIdEditor);
                    }
                    break;
                case "promotionCode":
                    if (isNotBlank(consumer.getAttributes().get("promotionCode"))) {
                        disableView(this.promoCodeEditor);
                    }
                    break;
                case "postcode":
                    if (isNotBlank(consumer.getPostcode())) {
                        disableView(this.postcodeEditor);
                    }
                    break;
                case "monthOfBirth":
                    if (isNotBlank(consumer.getMonthYearOfBirth())) {
                        disableView(this.monthOfBirthPicker);
                    }
                    break;
                case "password":
                    if (isNotBlank(consumer.getPassword())) {
                        disableView(this.passwordEditor);
                    }
                    break;
                case "fullname":
                    // Full name locks only when both the first and the last name are stored.
                    if (isNotBlank(consumer.getFirstName()) && isNotBlank(consumer.getLastName())) {
                        disableView(this.fullNameEditor);
                    }
                    break;
                case "termsAndConditions":
                    if (this.isOptinMissing("termsAndConditions", getAttribute(consumer, "termsAndConditions"))) {
                        this.termsCheckBox.setEnabled(false);
                        this.termsCheckBox.setOnTouchListener(null);
                        this.termsFirstRow.setOnTouchListener(null);
                        this.termsFirstRow.setOnClickListener(null);
                        this.termsAgreeText.setEnabled(false);
                    }
                    break;
                case "select1":
                    // A select field is locked by disabling its text and removing the row's click
                    // listener, so its choice list cannot be opened.
                    if (isNotBlank(consumer.getAttributes().get("select1"))) {
                        this.select1Text.setEnabled(false);
                        this.select1Layout.setOnClickListener(null);
                    }
                    break;
                case "select2":
                    if (isNotBlank(consumer.getAttributes().get("select2"))) {
                        this.select2Text.setEnabled(false);
                        this.select2Layout.setOnClickListener(null);
                    }
                    break;
                case "select3":
                    if (isNotBlank(consumer.getAttributes().get("select3"))) {
                        this.select3Text.setEnabled(false);
                        this.select3Layout.setOnClickListener(null);
                    }
                    break;
                case "select4":
                    if (isNotBlank(consumer.getAttributes().get("select4"))) {
                        this.select4Text.setEnabled(false);
                        this.select4Layout.setOnClickListener(null);
                    }
                    break;
                case "select5":
                    if (isNotBlank(consumer.getAttributes().get("select5"))) {
                        this.select5Text.setEnabled(false);
                        this.select5Layout.setOnClickListener(null);
                    }
                    break;
                default:
                    break;
            }
        }

        if (this.additionalTexts != null) {
            for (AdditionalText text : this.additionalTexts) {
                // An additional text locks when it has a stored value and is not marked editable.
                if (!LibUtils.isBlank(findAttribute(consumer, text.name)) && !text.editable) {
                    FormField formField = FormFieldLookup.find(text.name, activity);
                    if (formField != null) {
                        formField.setEnabled(false);
                    }
                }
            }
        }

        View view = this.getView();
        if (this.optins != null && view != null) {
            for (Optin optin : this.optins) {
                String optinValue = getAttribute(consumer, optin.name);
                OptinInput input = LibUtils.findOptinView(optin.name, activity, view);
                // An optin locks when it is not editable and already answered. The exception is a
                // mandatory optin answered "false" or "0", which stays open so it can still be
                // accepted.
                if (input != null && !optin.editable && !LibUtils.isBlank(optinValue)
                        && (!optin.mandatory || !"false".equals(optinValue) && !"0".equals(optinValue))) {
                    input.setEnabled(false);
                }
            }
        }
    }

    /**
     * Checks every mandatory field, optin and additional text and counts the errors. With
     * showErrors, each failing input is marked. Returns false when there is no host activity. It
     * also stores the count in errorCount for the next call's toast check.
     */
    public final boolean validateFields(boolean showErrors) {
        WhiteLabelMainActivity activity = (WhiteLabelMainActivity) this.hostActivity;
        if (activity == null) {
            return false;
        }
        int errors = 0;
        boolean valid = true;
        // Tags are matched in an if-else chain. A tag with no branch, or one whose branch does not
        // apply, passes.
        for (String tag : this.mandatoryFields) {
            if (tag.equals("username")) {
                if (!LibUtils.isBlank(this.usernameEditor.getText().toString())) {
                    continue;
                }
                ++errors;
                if (showErrors) {
                    this.usernameEditor.setError(this.localizedString(R.string.EE_TEXTVIEW_ERROR_POPUP_MESSAGE));
                }
            } else if (tag.equals("email")) {
                if (!LibUtils.isBlank(this.emailEditor.getText().toString().trim())) {
                    continue;
                }
                ++errors;
                if (showErrors) {
                    this.emailEditor.setError(this.localizedString(R.string.EE_TEXTVIEW_ERROR_POPUP_MESSAGE));
                }
            } else if (tag.equals("password")) {
                // A blank password counts as one error. Once formViews exists, a score below the
                // configured strength adds another. For example, a required strength of 3 with a
                // score of 2 fails even when the password is not blank.
                if (LibUtils.isBlank(this.passwordEditor.getText())) {
                    ++errors;
                    if (showErrors) {
                        this.passwordEditor.setError(this.localizedString(R.string.EE_TEXTVIEW_ERROR_POPUP_MESSAGE));
                    }
                    valid = false;
                }
                if (this.formViews == null) {
                    continue;
                }
                CustomPasswordEditor editor = this.passwordEditor;
                int requiredStrength = this.getEffectiveConfig().getPasswordStrength();
                if (editor.getPasswordScore() >= requiredStrength) {
                    continue;
                }
                ++errors;
                if (showErrors) {
                    this.passwordEditor.setError(this.localizedString(R.string.EE_TEXTVIEW_ERROR_POPUP_MESSAGE));
                }
            } else if (tag.equals("fullname")) {
                if (!LibUtils.isBlank(this.fullNameEditor.getText().toString())) {
                    continue;
                }
                ++errors;
                if (showErrors) {
                    this.fullNameEditor.setError(this.localizedString(R.string.EE_TEXTVIEW_ERROR_POPUP_MESSAGE));
                }
            } else if (tag.equals("mobile")) {
                if (!LibUtils.isBlank(this.mobileEditor.getText().toString())) {
                    continue;
                }
                ++errors;
                if (showErrors) {
                    this.mobileEditor.setError(this.localizedString(R.string.EE_TEXTVIEW_ERROR_POPUP_MESSAGE));
                }
            } else if (tag.equals("postcode")) {
                if (!LibUtils.isBlank(this.postcodeEditor.getText().toString())) {
                    continue;
                }
                ++errors;
                if (showErrors) {
                    this.postcodeEditor.setError(this.localizedString(R.string.EE_TEXTVIEW_ERROR_POPUP_MESSAGE));
                }
            } else if (tag.equals("membershipNumber")) {
                if (!LibUtils.isBlank(this.membershipEditor.getText().toString())) {
                    continue;
                }
                ++errors;
                if (showErrors) {
                    this.membershipEditor.setError(this.localizedString(R.string.EE_TEXTVIEW_ERROR_POPUP_MESSAGE));
                }
            } else if (tag.equals("gender")) {
                // Gender fails while the none button is checked.
                if (!this.genderNoneButton.isChecked()) {
                    continue;
                }
                ++errors;
                if (showErrors) {
                    this.genderNoneButton.setError(this.localizedString(R.string.EE_TEXTVIEW_ERROR_POPUP_MESSAGE));
                }
            } else if (tag.equals("dateOfBirth")) {
                // A filled date is accepted and written back into the picker from the picker's own
                // date string.
                if (!LibUtils.isBlank(this.dobPicker.getDateString())) {
                    CustomDatePicker picker = this.dobPicker;
                    String dateString = picker.getDateString();
                    if (dateString != null) {
                        picker.setDate(dateString);
                    }
                    continue;
                }
                ++errors;
                if (showErrors) {
                    this.dobPicker.setError(true);
                }
            } else if (tag.equals("monthOfBirth")) {
                if (!LibUtils.isBlank(this.monthOfBirthPicker.getDateString())) {
                    CustomDatePicker picker = this.monthOfBirthPicker;
                    String dateString = picker.getDateString();
                    if (dateString != null) {
                        picker.setDate(dateString);
                    }
                    continue;
                }
                ++errors;
                if (showErrors) {
                    this.monthOfBirthPicker.setError(true);
                }
            } else if (tag.equals("membershipPhoto")) {
                // A photo is satisfied by a newly chosen bitmap, or by a stored URL on the loaded
                // or presaved consumer.
                if (this.membershipImage != null) {
                    continue;
                }
                if (this.currentConsumer != null && this.currentConsumer.getImageUrl() != null) {
                    continue;
                }
                if (presavedConsumer != null && presavedConsumer.getImageUrl() != null) {
                    continue;
                }
                ++errors;
                if (showErrors) {
                    this.membershipPhotoText.setTextColor(Color.RED);
                }
            } else if (tag.equals("termsAndConditions")) {
                if (this.termsCheckBox.isChecked()) {
                    continue;
                }
                ++errors;
                if (showErrors) {
                    this.termsAgreeText.setTextColor(Color.RED);
                }
            } else if (tag.equals("privacy")) {
                if (this.privacyCheckBox.isChecked()) {
                    continue;
                }
                ++errors;
                if (showErrors) {
                    this.privacyAgreeText.setTextColor(Color.RED);
                }
            } else if (tag.equals("site")) {
                // A site needs both a key and a name, so clearing it through applySite(null) makes
                // it fail.
                if (this.siteKey != null && this.siteName != null) {
                    continue;
                }
                ++errors;
                if (showErrors) {
                    this.siteText.setError(this.localizedString(R.string.EE_TEXTVIEW_ERROR_POPUP_MESSAGE));
                }
            } else if (tag.equals("select1")) {
                if (!LibUtils.isBlank(this.select1Text.getText().toString())) {
                    continue;
                }
                ++errors;
                if (showErrors) {
                    this.select1Text.setError(this.localizedString(R.string.EE_TEXTVIEW_ERROR_POPUP_MESSAGE));
                }
            } else if (tag.equals("select2")) {
                if (!LibUtils.isBlank(this.select2Text.getText().toString())) {
                    continue;
                }
                ++errors;
                if (showErrors) {
                    this.select2Text.setError(this.localizedString(R.string.EE_TEXTVIEW_ERROR_POPUP_MESSAGE));
                }
            } else if (tag.equals("select3")) {
                if (!LibUtils.isBlank(this.select3Text.getText().toString())) {
                    continue;
                }
                ++errors;
                if (showErrors) {
                    this.select3Text.setError(this.localizedString(R.string.EE_TEXTVIEW_ERROR_POPUP_MESSAGE));
                }
            } else if (tag.equals("select4")) {
                if (!LibUtils.isBlank(this.select4Text.getText().toString())) {
                    continue;
                }
                ++errors;
                if (showErrors) {
                    this.select4Text.setError(this.localizedString(R.string.EE_TEXTVIEW_ERROR_POPUP_MESSAGE));
                }
            } else if (tag.equals("select5")) {
                if (!LibUtils.isBlank(this.select5Text.getText().toString())) {
                    continue;
                }
                ++errors;
                if (showErrors) {
                    this.select5Text.setError(this.localizedString(R.string.EE_TEXTVIEW_ERROR_POPUP_MESSAGE));
                }
            } else if (tag.equals("promotionCode") && this.currentConsumer == null) {
                if (!LibUtils.isBlank(this.promoCodeEditor.getText().toString())) {
                    continue;
                }
                ++errors;
                if (showErrors) {
                    this.promoCodeEditor.setError(this.localizedString(R.string.EE_TEXTVIEW_ERROR_POPUP_MESSAGE));
                }
            } else {
                // Only inviteId is checked here, and only outside profile editing.
                if (!tag.equals("inviteId") || isEditingProfile
                        || !LibUtils.isBlank(this.inviteIdEditor.getText().toString())) {
                    continue;
                }
                ++errors;
                if (showErrors) {
                    this.inviteIdEditor.setError(this.localizedString(R.string.EE_TEXTVIEW_ERROR_POPUP_MESSAGE));
                }
            }
            // Reached only after an error has been counted for this tag.
            valid = false;
        }

        View view = this.getView();
        if (this.optins != null && view != null) {
            for (Optin optin : this.optins) {
                if (optin.mandatory) {
                    OptinInput optinInput = LibUtils.findOptinView(optin.name, activity, view);
                    // A mandatory optin fails while its input is unchecked. An optin whose row
                    // cannot be found is not counted.
                    if (optinInput != null && !optinInput.isChecked()) {
                        ++errors;
                        if (showErrors) {
                            optinInput.showError();
                        }
                        valid = false;
                    }
                }
            }
        }

        if (this.additionalTexts != null) {
            for (AdditionalText additionalText : this.additionalTexts) {
                if (additionalText.mandatory) {
                    FormField formField = FormFieldLookup.find(additionalText.name, activity);
                    if (formField != null && LibUtils.isBlank(formField.getText())) {
                        ++errors;
                        if (showErrors) {
                            formField.setError(this.localizedString(R.string.EE_TEXTVIEW_ERROR_POPUP_MESSAGE));
                        }
                        valid = false;
                    }
                }
            }
        }

        int previousErrors = this.errorCount;
        // The toast appears only when a previous count exists, the form is invalid, the count grew
        // and errors are shown. For example, 2 errors then 3 shows it; the first call, or 3 errors
        // then 2, does not.
        if (previousErrors != -1 && !valid && errors > previousErrors && showErrors) {
            WhiteLabelViewUtils.showResourceToast(this.getContext(), R.string.EE_EDIT_ACCOUNT_ENTER_ALL_MANDATORY_FIELDS);
        }

        this.errorCount = errors;
        return valid;
    }

    /**
     * Only shows buttons and never hides them. The divider appears when either button is visible.
     */
    public final void showSocialLoginButtons() {
        if (!this.getWhiteLabelApplication().appPreferences.isFacebookRegistered() && !isEditingProfile && this.getEffectiveConfig().configuration.getBoolean("facebookLogin", true)) {
            this.facebookSignInButton.setVisibility(View.VISIBLE);
        }

        if (!this.getWhiteLabelApplication().appPreferences.isGoogleRegistered() && !isEditingProfile && this.getEffectiveConfig().isGoogleLoginEnabled()) {
            this.googleSignInButton.setVisibility(View.VISIBLE);
        }

        if (this.facebookSignInButton.getVisibility() == View.VISIBLE || this.googleSignInButton.getVisibility() == View.VISIBLE) {
            this.orContainer.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds a consumer from the form on top of builder. The builder's current content is read
     * first as a base, form values override it, and form attributes are merged over the base
     * attributes. Returns null without a host activity, and also hides the soft keyboard.
     */
    public final Consumer buildConsumerFromForm(Consumer.Builder builder) {
        Logger logger = Log2.logger;
        logger.info("DO REGISTER UPDATE PROFILE");
        WhiteLabelMainActivity activity = (WhiteLabelMainActivity) this.hostActivity;
        if (activity == null) {
            return null;
        } else {
            // Snapshot of the base, taken before any form values are set. It is used for the
            // fallbacks and the attribute merge.
            Consumer consumer = builder.build();
            boolean hasUsername = this.registrationFields.contains("username");
            boolean hasEmail = this.registrationFields.contains("email");
            InputMethodManager imm = (InputMethodManager) ((WhiteLabelMainActivity) this.hostActivity).getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                if (hasUsername) {
                    imm.hideSoftInputFromWindow(this.usernameEditor.getWindowToken(), 0);
                } else {
                    imm.hideSoftInputFromWindow(this.emailEditor.getWindowToken(), 0);
                }
            }

            String username = null;
            if (hasUsername) {
                username = this.usernameEditor.getText().toString();
            } else if (!LibUtils.isBlank(consumer.getUserName())) {
                username = consumer.getUserName();
            }

            String email = null;
            if (hasEmail) {
                email = this.emailEditor.getText().toString().trim();
            } else if (!LibUtils.isBlank(consumer.getEmail())) {
                email = consumer.getEmail();
            }

            String finalUsername = username != null ? username : email;
            builder.setUserName(finalUsername);
            builder.setEmail(email);
            if (this.inviteIdEditor != null && this.inviteIdEditor.getText() != null) {
                if (this.registrationFields.contains("inviteId")) {
                    builder.setInviteId(this.inviteIdEditor.getText().toString());
                }
            }

            if (this.passwordEditor != null && this.registrationFields.contains("password")) {
                builder.setPassword(this.passwordEditor.getText());
            }

            String fullName;
            if (this.fullNameEditor != null && this.registrationFields.contains("fullname")) {
                fullName = this.fullNameEditor.getText().toString();
                String lastName;
                // Splits at the first space: "Ana Maria Lopez" gives first name "Ana" and last
                // name "Maria Lopez". "Ana", or a name that starts with a space, keeps the whole
                // text as the first name and an empty last name.
                int spaceIndex = fullName.indexOf(" ");
                if (fullName.trim().length() > 0 && spaceIndex > 0) {
                    String firstName = fullName.substring(0, spaceIndex);
                    lastName = fullName.substring(spaceIndex + 1);
                    fullName = firstName;
                } else {
                    lastName = "";
                }

                builder.setFirstName(fullName);
                builder.setLastName(lastName);
            }

            if (this.mobileEditor != null && this.registrationFields.contains("mobile")) {
                builder.setPhoneNumber(this.mobileEditor.getText().toString());
            }

            if (this.postcodeEditor != null && this.registrationFields.contains("postcode")) {
                builder.setPostcode(this.postcodeEditor.getText().toString());
            }

            if (this.genderGroup != null && this.registrationFields.contains("gender")) {
                if (this.genderNoneButton.isChecked()) {
                    builder.setSex(Sex.UNKNOWN);
                } else if (this.genderMaleButton.isChecked()) {
                    builder.setSex(Sex.MALE);
                } else if (this.genderFemaleButton.isChecked()) {
                    builder.setSex(Sex.FEMALE);
                }
            } else {
                // When gender is not registered, the base sex is kept, or UNKNOWN if there is
                // none.
                builder.setSex(consumer != null && consumer.getSex() != null ? consumer.getSex() : Sex.UNKNOWN);
            }

            String dateString;
            // dateOfBirth wins over monthOfBirth. Without either, the base dob is left unchanged.
            if (this.registrationFields.contains("dateOfBirth") && this.dobPicker != null) {
                dateString = this.dobPicker.getDateString();
            } else if (this.registrationFields.contains("monthOfBirth")) {
                if (this.monthOfBirthPicker != null) {
                    dateString = this.monthOfBirthPicker.getDateString();
                } else {
                    dateString = null;
                }
            } else {
                dateString = null;
            }

            if (dateString != null) {
                logger.debug("Consumer Birth date str: %s", dateString);
                builder.setDob(dateString);
            }

            if (this.membershipImage != null && this.registrationFields.contains("membershipPhoto")) {
                builder.setImage(this.membershipImage);
            }

            HashMap attributes = new HashMap();
            View view = this.getView();
            if (this.optins != null && this.optins.length > 0 && view != null) {
                for (Optin optin : this.optins) {
                    OptinInput optinInput = LibUtils.findOptinView(optin.name, activity, view);
                    if (optinInput != null) {
                        String value = optinInput.getValue();
                        // An unchecked checkbox optin is sent as "" for a new registration, or
                        // when editing a consumer with no stored value for it. Otherwise the
                        // input's own value is sent.
                        if (optin.type.equals("checkbox")
                                && !optinInput.isChecked()
                                && (!isEditingProfile
                                || this.getWhiteLabelApplication().currentConsumer() != null
                                && (this.getWhiteLabelApplication().currentConsumer().getAttributes().get(optin.name) == null
                                || this.getWhiteLabelApplication().currentConsumer().getAttributes().get(optin.name).length() == 0))) {
                            attributes.put(optin.name, "");
                        } else {
                            attributes.put(optin.name, value);
                        }
                    }
                }
            }

            if (this.additionalTexts != null && this.additionalTexts.length > 0) {
                for (AdditionalText additionalText : this.additionalTexts) {
                    FormField formField = FormFieldLookup.find(additionalText.name, (WhiteLabelMainActivity) this.hostActivity);
                    if (formField != null) {
                        String name = additionalText.name;
                        String formText = formField.getText();
                        attributes.put(name, formText != null ? formText.toString() : null);
                    }
                }
            }

            if (this.registrationFields.contains("termsAndConditions")) {
                // Consents are sent as "1" when checked and "" when not.
                attributes.put("termsAndConditions", this.termsCheckBox.isChecked() ? "1" : "");
            }

            if (this.registrationFields.contains("privacy")) {
                attributes.put("privacy", this.privacyCheckBox.isChecked() ? "1" : "");
            }

            if (this.registrationFields.contains("membershipNumber")) {
                Editable membershipText = this.membershipEditor.getText();
                attributes.put("membershipNo", membershipText != null ? membershipText.toString() : null);
            }

            // The site attributes are sent whenever they are set, even when site is not
            // registered.
            if (this.siteName != null) {
                attributes.put("siteName", this.siteName);
            }

            if (this.siteKey != null) {
                attributes.put("site", this.siteKey);
            }

            if (this.registrationFields.contains("select1")) {
                attributes.put("select1", formatSelectValue(this.select1List, this.select1Text.getText().toString()));
            }

            if (this.registrationFields.contains("select2")) {
                attributes.put("select2", formatSelectValue(this.select2List, this.select2Text.getText().toString()));
            }

            if (this.registrationFields.contains("select3")) {
                attributes.put("select3", formatSelectValue(this.select3List, this.select3Text.getText().toString()));
            }

            if (this.registrationFields.contains("select4")) {
                attributes.put("select4", formatSelectValue(this.select4List, this.select4Text.getText().toString()));
            }

            if (this.registrationFields.contains("select5")) {
                attributes.put("select5", formatSelectValue(this.select5List, this.select5Text.getText().toString()));
            }

            if (this.registrationFields.contains("promotionCode")) {
                Editable promoText = this.promoCodeEditor.getText();
                attributes.put("promotionCode", promoText != null ? promoText.toString() : null);
            }

            // The social login token is sent as the facebookTokenKey attribute.
            if (this.facebookToken != null) {
                attributes.put("facebookTokenKey", this.facebookToken);
            }

            // Form attributes overwrite base attributes with the same key. All other base
            // attributes are kept.
            HashMap attributes1 = new HashMap(consumer.getAttributes());
            attributes1.putAll(attributes);
            builder.setAttributes(attributes1);
            return builder.build();
        }
    }

    /**
     * Returns the handler stored under the dialog's label, or null if there is none.
     */
    @Override
    public final DialogActionHandler createObserver(ListDialogFragment item) {
        return (DialogActionHandler) this.childFragments.get(item.label);
    }

    /**
     * Appends the localized required text in parentheses, so "Email" becomes "Email (" followed by
     * that text and ")".
     */
    public final String appendRequiredHint(String text) {
        return StringBuilders.of(text, " (").append(localizedString(R.string.EE_REGISTER_REQUIRED_FIELD)).append(")")
                .toString();
    }

    /**
     * Returns a new FilteredFormFields over the app and form configurations when a form
     * configuration was passed, else the app configuration itself. Every field list and flag read
     * through this method therefore reflects the form configuration when one is present.
     */
    public final AppConfiguration getEffectiveConfig() {
        WhiteLabelApplication application = getWhiteLabelApplication();
        AppConfiguration configuration = application.holder.getConfigurationOrDefault();
        RegisterFragmentConfiguration formConfiguration = this.config;
        if (formConfiguration != null) {
            return new FilteredFormFields(application, configuration, formConfiguration);
        }
        return configuration;
    }

    /**
     * Builds the flags that hasUnsavedChanges uses to decide which consumer fields to compare.
     * Each copy call sets one flag from registrationFields. fullname is used in two of the calls,
     * and inviteId counts only when not editing.
     */
    public final ConsumerFilter buildFieldVisibility(boolean editing) {
        ConsumerFilter filter = new ConsumerFilter(false, false, false, false, false, false, false, false, false,
                false, false, false, false, false, false, false);
        filter = ConsumerFilter.copy(filter, false, registrationFields.contains("dateOfBirth"), false, false, false,
                false, false, false, false, false, false, false, false, false, false, false, 65533);
        filter = ConsumerFilter.copy(filter, registrationFields.contains("email"), false, false, false, false, false,
                false, false, false, false, false, false, false, false, false, false, 65534);
        filter = ConsumerFilter.copy(filter, false, false, registrationFields.contains("fullname"), false, false,
                false, false, false, false, false, false, false, false, false, false, false, 65531);
        filter = ConsumerFilter.copy(filter, false, false, false, registrationFields.contains("membershipPhoto"),
                false, false, false, false, false, false, false, false, false, false, false, false, 65527);
        filter = ConsumerFilter.copy(filter, false, false, false, false,
                registrationFields.contains("inviteId") && !editing, false, false, false, false, false, false, false,
                false, false, false, false, 65519);
        filter = ConsumerFilter.copy(filter, false, false, false, false, false, registrationFields.contains("fullname"),
                false, false, false, false, false, false, false, false, false, false, 65503);
        filter = ConsumerFilter.copy(filter, false, false, false, false, false, false,
                registrationFields.contains("membershipNumber"), false, false, false, false, false, false, false,
                false, false, 65471);
        filter = ConsumerFilter.copy(filter, false, false, false, false, false, false, false,
                registrationFields.contains("monthOfBirth"), false, false, false, false, false, false, false, false,
                65407);
        filter = ConsumerFilter.copy(filter, false, false, false, false, false, false, false, false,
                registrationFields.contains("password"), false, false, false, false, false, false, false, 65279);
        filter = ConsumerFilter.copy(filter, false, false, false, false, false, false, false, false, false,
                registrationFields.contains("mobile"), false, false, false, false, false, false, 65023);
        filter = ConsumerFilter.copy(filter, false, false, false, false, false, false, false, false, false, false,
                registrationFields.contains("postcode"), false, false, false, false, false, 64511);
        filter = ConsumerFilter.copy(filter, false, false, false, false, false, false, false, false, false, false,
                false, registrationFields.contains("privacy"), false, false, false, false, 63487);
        filter = ConsumerFilter.copy(filter, false, false, false, false, false, false, false, false, false, false,
                false, false, registrationFields.contains("promotionCode"), false, false, false, 61439);
        filter = ConsumerFilter.copy(filter, false, false, false, false, false, false, false, false, false, false,
                false, false, false, registrationFields.contains("gender"), false, false, 57343);
        filter = ConsumerFilter.copy(filter, false, false, false, false, false, false, false, false, false, false,
                false, false, false, false, registrationFields.contains("termsAndConditions"), false, 49151);
        filter = ConsumerFilter.copy(filter, false, false, false, false, false, false, false, false, false, false,
                false, false, false, false, false, registrationFields.contains("username"), 32767);
        return filter;
    }

    /**
     * Returns the index just after the last existing anchor row for additional texts, checking
     * from the bottom up. Gives 0 when no anchor is found and -1 without a host activity. For
     * example, select3's separator at 20 with no select4 or select5 gives 21.
     */
    public final int additionalTextInsertIndex(int layoutId) {
        WhiteLabelMainActivity activity = (WhiteLabelMainActivity) this.hostActivity;
        int index = -1;
        if (activity != null) {
            LinearLayout layout = (LinearLayout) fragmentView.findViewById(layoutId);
            int position;
            if (isNewLayoutMode) {
                position = indexOfChildWithId(layout, R.id.fragment_register_select5_layout);
                if (position == -1) {
                    position = indexOfChildWithId(layout, R.id.fragment_register_select4_layout);
                }
                if (position == -1) {
                    position = indexOfChildWithId(layout, R.id.fragment_register_select3_layout);
                }
                if (position == -1) {
                    position = indexOfChildWithId(layout, R.id.fragment_register_select2_layout);
                }
                if (position == -1) {
                    position = indexOfChildWithId(layout, R.id.fragment_register_select1_layout);
                }
                if (position == -1) {
                    position = indexOfChildWithId(layout, R.id.fragment_register_site_layout_container);
                }
                if (position == -1) {
                    position = indexOfChildWithId(layout, R.id.preferences_section_header);
                }
            } else {
                position = indexOfChildWithId(layout, R.id.fragment_register_select5_separator);
                if (position == -1) {
                    position = indexOfChildWithId(layout, R.id.fragment_register_select4_separator);
                }
                if (position == -1) {
                    position = indexOfChildWithId(layout, R.id.fragment_register_select3_separator);
                }
                if (position == -1) {
                    position = indexOfChildWithId(layout, R.id.fragment_register_select2_separator);
                }
                if (position == -1) {
                    position = indexOfChildWithId(layout, R.id.fragment_register_select1_separator);
                }
                if (position == -1) {
                    position = indexOfChildWithId(layout, R.id.fragment_register_site_separator);
                }
                if (position == -1) {
                    position = indexOfChildWithId(layout, R.id.fragment_register_membership_photo_separator);
                }
                if (position == -1) {
                    position = indexOfChildWithId(layout, R.id.fragment_register_membership_separator);
                }
                if (position == -1) {
                    position = indexOfChildWithId(layout, R.id.fragment_register_mob_separator);
                }
                if (position == -1) {
                    position = indexOfChildWithId(layout, R.id.fragment_register_dob_new_separator);
                }
                if (position == -1) {
                    position = indexOfChildWithId(layout, R.id.fragment_register_gender_separator);
                }
                if (position == -1) {
                    position = indexOfChildWithId(layout, R.id.fragment_register_postcode_separator);
                }
                if (position == -1) {
                    position = indexOfChildWithId(layout, R.id.fragment_register_phone_separator);
                }
                if (position == -1) {
                    position = indexOfChildWithId(layout, R.id.fragment_register_name_separator);
                }
            }
            index = position + 1;
        }
        return index;
    }

    /**
     * Returns the insert index for optins. The enhanced layout inserts after the first of the
     * privacy container, the terms container or the header, or at 0 if none exist. The classic
     * layout inserts at the terms first row, else at its separator, else at the end.
     */
    public final int indexOfInsertPosition(int layoutId) {
        LinearLayout layout = (LinearLayout) fragmentView.findViewById(layoutId);
        int position;
        if (isNewLayoutMode) {
            position = indexOfChildWithId(layout, R.id.fragment_register_privacy_policy_row_layout_container);
            if (position == -1) {
                position = indexOfChildWithId(layout, R.id.fragment_register_ts_and_cs_row_layout_container);
            }
            if (position == -1) {
                position = indexOfChildWithId(layout, R.id.privacy_terms_section_header);
            }
            position++;
        } else {
            position = indexOfChildWithId(layout, R.id.fragment_register_ts_and_cs_first_row_layout);
            if (position == -1) {
                position = indexOfChildWithId(layout, R.id.fragment_register_ts_and_cs_separator);
            }
            if (position == -1) {
                position = layout.getChildCount();
            }
        }
        return position;
    }

    public final void hideEmailSection() {
        hideViews(R.id.reg_page_email_editor_container,
                R.id.reg_page_email_editor,
                R.id.fragment_register_email_separator);
    }

    /**
     * Facebook's callback manager receives activity results only while Facebook login is enabled.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (isFacebookLoginEnabled()) {
            callbackManager.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Reads the arguments and creates the SDK callbacks. Returns early when there is no
     * application, which leaves config, mode and the callbacks unset.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log2.logger.debug("onCreate()");
        Bundle arguments = LibUtils.orEmpty(getArguments());
        WhiteLabelApplication application = getWhiteLabelApplication();
        if (application == null) {
            return;
        }
        config = (RegisterFragmentConfiguration) arguments.getParcelable(KEY_FORM_CONFIGURATION);
        DisplayAttributes displayAttributes = (DisplayAttributes) LibUtils.orEmpty(getArguments())
                .getParcelable(KEY_DISPLAY_ATTRIBUTES);
        DisplayAttributes defaults = DisplayAttributes.createDefault();
        appConfig = displayAttributes == null ? defaults : displayAttributes;
        // mode is static, so this overwrites the value left by any other instance.
        mode = (EditMode) arguments.getSerializable(KEY_CURRENT_MODE);
        InputMethodManager inputMethodManager = (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
        registerTask = new RegisterCallback(this, this, application);
        updateTask = new ConsumerUpdateCallback(this, this, application);
        // An explicit token argument wins over the stored token.
        if ((facebookToken = arguments.getString(KEY_FACEBOOK_TOKEN)) == null) {
            AppPreferences preferences = application.appPreferences;
            facebookToken = preferences.preferences.getString(AppPreferences.facebookToken, null);
        }
        formSubmitter = new ImageDecoder2(application, new ActivityUiHelper(application),
                (WhiteLabelMainActivity) hostActivity, new LocalRepository(application));
        // Registers the back-press handler once per instance; the synchronized check on
        // backPressState stops a repeated onCreate from adding a second one. The fragment is the
        // lifecycle owner, so the dispatcher drops the callback when the fragment is destroyed.
        synchronized (this) {
            if (backPressState == null) {
                Object state = backPressState = new Object();
                ComponentActivity activity = getActivity();
                if (activity != null) {
                    OnBackPressedDispatcher dispatcher = activity.getOnBackPressedDispatcher();
                    if (dispatcher != null) {
                        dispatcher.addCallback(this, new BackPressHandler(state, this, dispatcher));
                    }
                }
            }
        }
    }

    /**
     * Inflates the enhanced layout when enhanced registration is on, else the classic layout, and
     * records which one in isNewLayoutMode. Returns no view when there is no application.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getWhiteLabelApplication() != null) {
            if (getEffectiveConfig().isEnhancedRegistration()) {
                isNewLayoutMode = true;
                return inflater.inflate(R.layout.fragment_register_new, container, false);
            }
            isNewLayoutMode = false;
            return inflater.inflate(R.layout.fragment_register, container, false);
        }
        return null;
    }

    @Override
    public final void onDestroy() {
        Log2.logger.debug("OnDestroy()");
        super.onDestroy();
        // pendingList is cleared when the fragment itself is destroyed, not when only its view
        // goes.
        pendingList.clear();
    }

    /**
     * Drops listeners and view references, so listeners built with this fragment are released
     * together with the view.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        clearListeners(genderGroup);
        clearListeners(genderNoneButton);
        clearListeners(genderMaleButton);
        clearListeners(genderFemaleButton);
        clearListeners(termsCheckBox);
        clearListeners(termsFirstRow);
        clearListeners(privacyCheckBox);
        clearListeners(privacyFirstRow);
        clearListeners(logoutText);
        clearListeners(deleteAccountText);
        clearListeners(completeButton);
        clearListeners(facebookSignInButton);
        clearListeners(googleSignInButton);
        clearListeners(membershipPhotoLabel);
        clearListeners(siteLayout);
        clearListeners(select1Layout);
        clearListeners(select2Layout);
        clearListeners(select3Layout);
        clearListeners(select4Layout);
        clearListeners(select5Layout);
        clearListeners(toolbar);
        clearListeners(passwordEditor);
        rootLayout = null;
        fragmentView = null;
    }

    /**
     * Saves the static restore flag into the arguments so that onViewCreated reads it back when
     * the view is recreated. The fragment also stops receiving host clicks until onResume.
     */
    @Override
    public final void onPause() {
        super.onPause();
        Log2.logger.debug("onPause()");
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.putBoolean(KEY_RESTORE_STATE, shouldRestoreState);
        }
        ((WhiteLabelMainActivity) hostActivity).getHostOrDefault().removeClickListener(this);
    }

    /**
     * Refreshes the screen when a refresh is pending and nobody is signed in. For a signed-in EDIT
     * form it picks the title banner. It then gives focus to the root layout and registers for
     * host clicks.
     */
    @Override
    public final void onResume() {
        super.onResume();
        Object[] args = new Object[4];
        args[0] = getWhiteLabelApplication().currentConsumer() != null;
        args[1] = currentConsumer != null;
        args[2] = presavedConsumer != null;
        AppPreferences preferences = getWhiteLabelApplication().appPreferences;
        args[3] = preferences.preferences.getBoolean(AppPreferences.facebookUser, false);
        Log2.logger.debug("onResume(), consumer exists in app: %s user exists: %s presaved user exists: %s logged in from facebook: %s",
                args);
        if (getWhiteLabelApplication().currentConsumer() == null && getWhiteLabelApplication().pendingRefresh) {
            ((WhiteLabelMainActivity) hostActivity).refreshScreen();
        }
        Consumer consumer = getWhiteLabelApplication().currentConsumer();
        View view = getView();
        if (consumer != null && mode == EditMode.EDIT && view != null) {
            // Banner priority: the configured message first; then unverified email, when the
            // external login type is 4 and verifyEmail is on; then unverified phone, when
            // verificationEnabled is on. Otherwise the banners are reset and hidden.
            if (this.config != null) {
                boolean fixedBanner = !getEffectiveConfig().isEnhancedRegistration();
                RegisterFragmentConfiguration formConfiguration = this.config;
                setupTitleBanner(view, fixedBanner, formConfiguration.message, formConfiguration.bannerButtonTitle,
                        new CardActionClickListener(this, 2));
            } else if (getWhiteLabelApplication().appPreferences.getExternalLoginType() == 4
                    && getEffectiveConfig().configuration.getBoolean("verifyEmail", false)
                    && !consumer.getEmailVerified()) {
                setupTitleBanner(view, true, localizedString(R.string.EE_EMAIL_NOT_VERIFIED),
                        localizedString(R.string.EE_RESEND), new CardActionClickListener(this, 3));
            } else if (getEffectiveConfig().configuration.getBoolean("verificationEnabled", false)
                    && !consumer.getSmsVerified()) {
                setupTitleBanner(view, true, localizedString(R.string.EE_PHONE_NOT_VERIFIED),
                        localizedString(R.string.EE_RESEND), new CardActionClickListener(this, 4));
            } else {
                if (view.findViewById(R.id.title_banner).getVisibility() == View.VISIBLE) {
                    resetTitleBanner(view);
                }
                hideViews(R.id.title_banner, R.id.title_banner_scrollable);
            }
        }
        // Moving focus to the root layout keeps an editor from taking focus when the screen
        // returns.
        rootLayout.requestFocus();
        ((WhiteLabelMainActivity) hostActivity).getHostOrDefault().addClickListener(this);
    }

    /**
     * Shows the last-login hint once per view, for a new registration that is not update-required
     * and whose external login type is not 4.
     */
    @Override
    public final void onStart() {
        super.onStart();
        if (!promptShown && getWhiteLabelApplication().appPreferences.getExternalLoginType() != 4 && !isEditingProfile
                && !isUpdateRequired()) {
            promptShown = true;
            WhiteLabelViewUtils.showLastLoginHint((WhiteLabelMainActivity) hostActivity, facebookLoginButton,
                    googleSignInButton);
        }
    }

    /**
     * Sets up the view. It reads the arguments into static and instance state, prepares social
     * login, resolves currentConsumer and parses the field lists, then calls setupFields. The
     * lists must be parsed first because every row reads them.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        shouldRestoreState = arguments.getBoolean(KEY_RESTORE_STATE, false);
        mode = (EditMode) arguments.getSerializable(KEY_CURRENT_MODE);
        isContinuationMode = arguments.getBoolean(KEY_CONTINUATION_MODE, false);
        // The menu image key from the arguments is kept in searchQuery.
        searchQuery = arguments.getString(KEY_MENU_IMAGE_KEY);
        Logger logger = Log2.logger;
        logger.info("onViewCreated, should restore state: %s mode: %s", shouldRestoreState, mode);
        // Outside profile editing, any earlier social login session is logged out.
        if (!isEditingProfile) {
            SocialLoginManager.Companion.getInstance().logOut();
        }
        callbackManager = CallbackManager.Factory.create();
        ArrayList permissions = facebookPermissions;
        permissions.add("email");
        // The birthday permission is added only when the app resource asks for it.
        if (getResources().getBoolean(R.bool.facebook_login_requests_user_birthday)) {
            permissions.add("user_birthday");
        }
        facebookCallback = new LoginCallback(this, this);
        if (!isEditingProfile) {
            SocialLoginManager.Companion.getInstance().logOut();
        }
        googleHelper = new LogoutCallback(this, this);
        phoneVerifyListener = new AccountActionTask(this, 0);
        emailVerifyListener = new AccountActionTask(this, 1);
        deleteConsumerCallback = new DeleteConsumerCallback(this, this);
        // Stored before setupFields, whose row insertion and removal look up layouts in
        // fragmentView.
        fragmentView = view;
        ImageView backdrop = (ImageView) view.findViewById(R.id.fragment_register_blurred_image_backdrop);
        LibUtils.loadHeroImage(getWhiteLabelApplication(), backdrop);
        rootLayout = (LinearLayout) view.findViewById(R.id.register_root_linearlayout);
        closeButton = (ThemedCloseImageButton) view.findViewById(R.id.close_btn);
        ((ScrollView) getActivity().findViewById(R.id.register_scroll_view)).smoothScrollTo(0, 0);
        WhiteLabelApplication application = getWhiteLabelApplication();
        if (application != null) {
            currentConsumer = application.currentConsumer();
            // The close button shows only when no social sign-in is recorded, the form is not
            // update-required, the configuration does not hide it and the screen is full-screen.
            if (!application.appPreferences.isFacebookRegistered() && !application.appPreferences.isGoogleRegistered()
                    && mode != EditMode.UPDATE_REQUIRED) {
                RegisterFragmentConfiguration formConfiguration = this.config;
                if ((formConfiguration == null || !formConfiguration.hideCloseButton) && appConfig.fullScreen) {
                    closeButton.bringToFront();
                    closeButton.setVisibility(View.VISIBLE);
                } else {
                    closeButton.setVisibility(View.GONE);
                }
            } else {
                closeButton.setVisibility(View.GONE);
            }
        }
        // Without a signed-in consumer, the presaved input becomes currentConsumer, so prefill
        // treats it as a loaded consumer.
        if (currentConsumer == null) {
            Consumer presaved = presavedConsumer;
            if (presaved != null) {
                currentConsumer = presaved;
            }
        }
        // Created before setupFields, because the phone row reads its country code and country
        // list.
        phoneCountryHelper = new PhoneCountryHelper(view.getContext());
        String fields = getEffectiveConfig().getRegistrationFields();
        logger.info(StringConcat.concat("REGISTRATION_FIELDS = ", fields));
        Pattern pattern = FIELD_SEPARATOR;
        if (fields != null) {
            registrationFields = Arrays.asList(fields.split(pattern.pattern()));
        } else {
            registrationFields = Collections.emptyList();
        }
        String mandatory = getEffectiveConfig().getMandatoryFields();
        logger.info(StringConcat.concat("MANDATORY_FIELDS = ", mandatory));
        if (mandatory != null) {
            mandatoryFields = Arrays.asList(mandatory.split(pattern.pattern()));
        } else {
            mandatoryFields = Collections.emptyList();
        }
        // Read from the nonEditableFields configuration key and split like the other lists. An
        // absent key gives an empty list, which disables locking.
        String nonEditable = getEffectiveConfig().configuration.getString("nonEditableFields", null);
        logger.info("NON_EDITABLE_FIELDS = %s", nonEditable);
        if (nonEditable != null) {
            nonEditableFields = Arrays.asList(nonEditable.split(pattern.pattern()));
        } else {
            nonEditableFields = Collections.emptyList();
        }
        // Quick registration replaces the registration list with the mandatory list, but only for
        // NEW or continuation forms when quickRegistration is on. Every other case records false.
        if (mode != EditMode.NEW && !isContinuationMode || application == null
                || !application.holder.getConfigurationOrDefault().configuration.getBoolean("quickRegistration", false)) {
            isQuickRegistration = Boolean.FALSE;
        } else {
            registrationFields = mandatoryFields;
            isQuickRegistration = Boolean.TRUE;
        }
        setupFields(fragmentView);
        // Restoration runs 300 ms later through DelayedAction with code 1, after setupFields has
        // built the rows.
        if (shouldRestoreState) {
            new Handler().postDelayed(new DelayedAction(this, 1), 300L);
        }
        updateActionBarTitle();
        // Update-required forms lose the toolbar toggle and the bottom menu.
        if (isUpdateRequired()) {
            new ActivityUiHelper((WhiteLabelMainActivity) hostActivity).setupToolbarToggle(toolbar, false);
            ((WhiteLabelMainActivity) hostActivity).hideBottomMenu();
        }
        promptShown = false;
    }

    /**
     * Returns true to consume the back press. When the superclass does not handle it and no social
     * sign-in or update requirement applies, unsaved changes show the discard alert, and otherwise
     * back goes to the superclass. Forms with a social sign-in or an update requirement always
     * consume back.
     */
    @Override
    public final boolean handleBackPressed() {
        if (!super.handleBackPressed() && !getWhiteLabelApplication().appPreferences.isFacebookRegistered()
                && !isUpdateRequired() && !getWhiteLabelApplication().appPreferences.isGoogleRegistered()) {
            if (hasUnsavedChanges()) {
                WhiteLabelViewUtils.showProfileChangesAlert((WhiteLabelMainActivity) hostActivity,
                        new TaskDispatcher(22, this, null));
                return true;
            }
            return super.handleBackPressed();
        }
        return true;
    }

    public final void hidePasswordSection() {
        hideViews(R.id.reg_page_password_editor_container,
                R.id.reg_page_password_editor,
                R.id.fragment_register_password_separator);
    }

    public final void hideUsernameSection() {
        hideViews(R.id.reg_page_username_editor_container,
                R.id.reg_page_username_editor,
                R.id.fragment_register_username_separator);
    }

    /**
     * Hides each id that is found in the current view. Ids that are not found are skipped, and
     * nothing happens when there is no view yet.
     */
    public final void hideViews(int... ids) {
        View view = getView();
        if (view != null) {
            for (int id : ids) {
                View child = view.findViewById(id);
                if (child != null) {
                    child.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns create-account when nobody is signed in, complete-profile for update-required forms,
     * and edit-profile otherwise.
     */
    @Override
    public final String getTitle() {
        WhiteLabelApplication application = getWhiteLabelApplication();
        if (application != null && application.currentConsumer() == null) {
            return localizedString(R.string.EE_CREATE_ACCOUNT_BUTTON_TITLE);
        }
        if (isUpdateRequired()) {
            return localizedString(R.string.EE_EDIT_ACCOUNT_TITLE_COMPLETE_PROFILE);
        }
        return localizedString(R.string.EE_EDIT_ACCOUNT_TITLE_EDIT_PROFILE);
    }

    /**
     * The logout row is hidden for update-required forms or when the configuration hides logout.
     * Otherwise it shows when a loaded consumer is not a presaved one, when a social sign-in is
     * recorded, or while editing; in other cases it keeps its layout visibility.
     */
    public final void setupLogout(View view) {
        logoutText = (TextView) view.findViewById(R.id.fragment_register_logout_textview);
        WhiteLabelApplication application = getWhiteLabelApplication();
        if (!isUpdateRequired()) {
            RegisterFragmentConfiguration formConfiguration = this.config;
            if (formConfiguration == null || !formConfiguration.hideLogoutButton) {
                if (currentConsumer != null && presavedConsumer == null || application.appPreferences.isFacebookRegistered()
                        || application.appPreferences.isGoogleRegistered() || isEditingProfile) {
                    logoutText.setVisibility(View.VISIBLE);
                    logoutText.setOnClickListener(new CardActionClickListener(this, 7));
                }
                return;
            }
        }
        logoutText.setVisibility(View.GONE);
    }

    /**
     * Colours the hints and labels of mandatory fields with the theme's primary colour. Consent
     * boxes use updateCheckHint instead, so their colour follows their checked state.
     */
    public final void applyHintColors(View view) {
        if (view == null) {
            return;
        }
        int color = ThemeResolver.from(view.getContext()).getColor(ThemeColor.primary);
        for (String field : mandatoryFields) {
            switch (field) {
                case "membershipNumber":
                    membershipEditor.setHintTextColor(color);
                    break;
                case "membershipPhoto":
                    membershipPhotoText.setTextColor(color);
                    break;
                case "gender":
                    ((TextView) view.findViewById(R.id.fragment_register_gender_textview)).setTextColor(color);
                    break;
                case "mobile":
                    mobileEditor.setHintTextColor(color);
                    break;
                case "dateOfBirth":
                    if (getEffectiveConfig().isEnhancedRegistration()) {
                        ((TextView) view.findViewById(R.id.fragment_register_dob_label)).setTextColor(color);
                        break;
                    }
                    ((TextView) view.findViewById(R.id.fragment_register_dob_title)).setTextColor(color);
                    break;
                case "privacy":
                    updateCheckHint(privacyCheckBox);
                    break;
                case "username":
                    usernameEditor.setHintTextColor(color);
                    break;
                case "site":
                    siteText.setHintTextColor(color);
                    break;
                case "email":
                    emailEditor.setHintTextColor(color);
                    break;
                case "inviteId":
                    inviteIdEditor.setHintTextColor(color);
                    break;
                case "promotionCode":
                    promoCodeEditor.setHintTextColor(color);
                    break;
                case "postcode":
                    postcodeEditor.setHintTextColor(color);
                    break;
                case "monthOfBirth":
                    if (getEffectiveConfig().isEnhancedRegistration()) {
                        ((TextView) view.findViewById(R.id.fragment_register_mob_label)).setTextColor(color);
                        break;
                    }
                    ((TextView) view.findViewById(R.id.fragment_register_mob_title)).setTextColor(color);
                    break;
                case "password":
                    passwordEditor.setHintTextColour(color);
                    break;
                case "fullname":
                    fullNameEditor.setHintTextColor(color);
                    break;
                case "termsAndConditions":
                    updateCheckHint(termsCheckBox);
                    break;
                case "select1":
                    select1Text.setHintTextColor(color);
                    break;
                case "select2":
                    select2Text.setHintTextColor(color);
                    break;
                case "select3":
                    select3Text.setHintTextColor(color);
                    break;
                case "select4":
                    select4Text.setHintTextColor(color);
                    break;
                case "select5":
                    select5Text.setHintTextColor(color);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads the static mode, so it reflects the most recently created fragment view.
     */
    public static boolean isUpdateRequired() {
        return EditMode.UPDATE_REQUIRED == mode;
    }

    /**
     * Returns "" rather than null for a null consumer. For a loaded consumer, a missing key gives
     * null.
     */
    public static String getAttribute(Consumer consumer, String key) {
        if (consumer != null) {
            return consumer.getAttributes().get(key);
        }
        return "";
    }

    public static boolean isNotBlank(String value) {
        return !LibUtils.isBlank(value);
    }

    /**
     * Attaches a HintFocusListener, which replaces any focus listener already on the editor.
     */
    public static void addFocusHint(EditText editText) {
        editText.setOnFocusChangeListener(new HintFocusListener(editText, 2));
    }

    /**
     * Works like getAttribute, except that a null consumer gives null instead of "".
     */
    public static String findAttribute(Consumer consumer, String key) {
        if (consumer != null) {
            String value = consumer.getAttributes().get(key);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    /**
     * Multi-select values are stored through StringUtils.withSeparator with ","; single values
     * pass through unchanged.
     */
    public static String formatSelectValue(SelectList list, String value) {
        if (list != null && list.getMultiple()) {
            return StringUtils.withSeparator(value, ",");
        }
        return value;
    }

    public final androidx.appcompat.widget.l2_2 createTouchListener() {
        return new androidx.appcompat.widget.l2_2(this, 2);
    }

    /**
     * True when the value is non-blank and either the key is not mandatory or the value is neither
     * "false" nor "0". For example, mandatory privacy "1" gives true and "0" gives false, an
     * optional "0" gives true, and a blank value gives false.
     */
    public final boolean isOptinMissing(String key, String value) {
        return !LibUtils.isBlank(value) && (!this.mandatoryFields.contains(key)
                || !"false".equals(value) && !"0".equals(value));
    }
}
