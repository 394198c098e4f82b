/*
 * Shows a card-style dialog inside an ordinary Fragment, configured entirely from its arguments
 * Bundle. buildArguments writes the title, content, cancellable flag, container height, tag,
 * backdrop colour and identifier under class-qualified keys. onCreate reads these back together
 * with the dialog type and button texts, and registers a back-press handler. onViewCreated fills
 * the text views, picks the one-button or two-button layout, colours the backdrop and posts a
 * runnable on the container, while animateIn moves the container to its target y. View references
 * are dropped in onDestroyView.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.helpers.ThemeResolver;
import app.hb.TaskDispatcher;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ActionCallback;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ActivityUiHelper;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ConfirmListener;
import com.vallera.podifi.android.client.whitelabel.lib.utils.BackPressHandler;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.VersionUtils;

public class NoticeDialogFragment
        extends Fragment
        implements Availability {
    /**
     * Each key is prefixed with the class name so it cannot collide with other entries in a shared
     * Bundle.
     */
    public static final String KEY_TITLE = NoticeDialogFragment.class.getName() + ".title";
    public static final String KEY_CONTENT = NoticeDialogFragment.class.getName() + ".content";
    // Single button dialog.
    public static final String KEY_SINGLE_BUTTON_TEXT = NoticeDialogFragment.class.getName() + ".singleButtonText";
    // Double button dialog.
    public static final String KEY_LEFT_BUTTON_TEXT = NoticeDialogFragment.class.getName() + ".leftButtonText";
    public static final String KEY_RIGHT_BUTTON_TEXT = NoticeDialogFragment.class.getName() + ".rightButtonText";
    public static final String KEY_DIALOG_TYPE = NoticeDialogFragment.class.getName() + ".dialogType";
    // Whether the dialog is cancellable.
    public static final String KEY_IS_CANCELLABLE = NoticeDialogFragment.class.getName() + ".isCancellable";
    public static final String KEY_OUTER_CONTAINER_HEIGHT = NoticeDialogFragment.class.getName() + ".outerContainerHeight";
    public static final String KEY_FRAGMENT_TAG = NoticeDialogFragment.class.getName() + ".fragmentTag";
    // Colour resource id used for the backdrop.
    public static final String KEY_BACKDROP_COLOUR = NoticeDialogFragment.class.getName() + ".backdropColour";
    public static final String KEY_IDENTIFIER = NoticeDialogFragment.class.getName() + ".identifier";
    /**
     * Defaults to true, both here and in onCreate when the key is missing; isEnabled reports the
     * opposite value.
     */
    public boolean cancellable = true;
    public String fragmentTag;
    /**
     * Base y position used by animateIn; it is read from the arguments, with 0 as the default.
     */
    public int outerContainerHeight;
    public FrameLayout dialogContainer;
    public String title;
    public String content;
    public String singleButtonText;
    public String leftButtonText;
    public String rightButtonText;
    public TextView contentTextView;
    public SelectionMode dialogType;
    public int backdropColour;
    public String identifier;
    public ActivityUiHelper windowHelper;
    public ActionCallback layoutHelper;
    /**
     * A quarter of this value is added to outerContainerHeight in animateIn.
     */
    public int parentHeight;
    public ConfirmListener animationHelper;

    public static void animateIn(NoticeDialogFragment fragment, androidx.appcompat.widget.d_2 listener) {
        // For example, parentHeight 1600 gives a 400 pixel distance, and with outerContainerHeight
        // 200 the container moves to y = 600 over 300 ms, slowing as it nears the end.
        int animationDistance = fragment.parentHeight / 4;
        final int endingY = fragment.outerContainerHeight + animationDistance;
        DecelerateInterpolator interpolator = new DecelerateInterpolator(1.0f);
        fragment.dialogContainer.animate().y(endingY).setDuration(300L).setInterpolator(interpolator).setListener(listener);
    }

    /**
     * Writes into the given Bundle in place. The dialog type and button texts are not written
     * here, so a caller must put KEY_DIALOG_TYPE and the button-text keys itself. Without
     * KEY_DIALOG_TYPE, onCreate reads null and the two-button layout is used.
     */
    public static void buildArguments(Bundle savedInstanceState, String title, String content, boolean isCancellable, int outerContainerHeight, String fragmentTag, int backdropColour, String identifier) {
        savedInstanceState.putString(KEY_TITLE, title);
        savedInstanceState.putString(KEY_CONTENT, content);
        savedInstanceState.putBoolean(KEY_IS_CANCELLABLE, isCancellable);
        savedInstanceState.putInt(KEY_OUTER_CONTAINER_HEIGHT, outerContainerHeight);
        savedInstanceState.putString(KEY_FRAGMENT_TAG, fragmentTag);
        savedInstanceState.putInt(KEY_BACKDROP_COLOUR, backdropColour);
        savedInstanceState.putString(KEY_IDENTIFIER, identifier);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments become an empty bundle, so each read below falls back to its default:
        // empty strings for text, true for cancellable, 0 for the container height, and null for
        // the identifier.
        Bundle bundle = LibUtils.orEmptyBundle(this.getArguments());
        this.title = bundle.getString(KEY_TITLE, "");
        this.content = bundle.getString(KEY_CONTENT, "");
        this.dialogType = (SelectionMode) bundle.getSerializable(KEY_DIALOG_TYPE);
        // Is cancellable
        this.cancellable = bundle.getBoolean(KEY_IS_CANCELLABLE, true);
        // Only the texts for the chosen layout are read; the others stay null and are never shown.
        if (this.dialogType == SelectionMode.SINGLE_CHOICE) {
            this.singleButtonText = bundle.getString(KEY_SINGLE_BUTTON_TEXT, "");
        } else {
            this.leftButtonText = bundle.getString(KEY_LEFT_BUTTON_TEXT, "");
            this.rightButtonText = bundle.getString(KEY_RIGHT_BUTTON_TEXT, "");
        }
        this.outerContainerHeight = bundle.getInt(KEY_OUTER_CONTAINER_HEIGHT, 0);
        this.fragmentTag = bundle.getString(KEY_FRAGMENT_TAG, "");
        this.backdropColour = bundle.getInt(KEY_BACKDROP_COLOUR);
        this.identifier = (String) bundle.getString(KEY_IDENTIFIER);
        Object themeResolver = this;
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
            if (onBackPressedDispatcher != null) {
                BackPressHandler backPressHandler = new BackPressHandler(themeResolver, this, onBackPressedDispatcher);
                // Registered with this fragment as its lifecycle owner, so the callback is active
                // only while the fragment is started and is removed when the fragment is
                // destroyed.
                onBackPressedDispatcher.addCallback(this, backPressHandler);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup view, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.notification_card_lower, view, false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so these references are cleared to avoid holding
        // detached views; onViewCreated sets them again.
        this.dialogContainer = null;
        this.contentTextView = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        WhiteLabelApplication whiteLabelApplication = VersionUtils.getWhiteLabelApplication(this.getContext());
        View view = this.getView();
        if (whiteLabelApplication != null) {
            if (view != null) {
                // A task is posted only when accessibility is enabled, and it runs on the
                // fragment's view after a one second delay.
                if (whiteLabelApplication.accessibilityHelper.isAccessibilityEnabled()) {
                    view.postDelayed(new TaskDispatcher(17, this, whiteLabelApplication), 1000L);
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        TextView titleTextView = (TextView)view.findViewById(R.id.notification_card_lower_title_textview);
        // A blank title or blank content hides that text view instead of showing an empty line.
        if (LibUtils.isBlank(this.title)) {
            titleTextView.setVisibility(8);
        } else {
            titleTextView.setText(this.title);
        }
        this.contentTextView = (TextView)view.findViewById(R.id.notification_card_lower_content_textview);
        if (LibUtils.isBlank(this.content)) {
            this.contentTextView.setVisibility(8);
        } else {
            this.contentTextView.setText(this.content);
        }
        // Stored in the field before the runnable is posted. The runnable receives only this
        // fragment, and posting defers it until after this method has returned.
        this.dialogContainer = (FrameLayout)view.findViewById(R.id.lower_card_dialog_container);
        FrameLayout frameLayout = this.dialogContainer;
        ActionRunnable animationRunnable = new ActionRunnable(this, 2);
        frameLayout.post((Runnable)animationRunnable);
        FrameLayout backdropLayout = (FrameLayout)view.findViewById(R.id.lower_card_dialog_backdrop);
        if (backdropLayout != null) {
            backdropLayout.setImportantForAccessibility(2);  // IMPORTANT_FOR_ACCESSIBILITY_NO
            if (this.getActivity() != null) {
                // backdropColour is treated as a colour resource id and is resolved against the
                // activity.
                backdropLayout.setBackgroundColor(ContextCompat.getColor(this.getActivity(), this.backdropColour));
            }
            // Backdrop touches are only handled when the dialog is cancellable.
            if (this.cancellable) {
                androidx.appcompat.widget.l2_2 backdropTouchListener = new androidx.appcompat.widget.l2_2(this, 1);
                backdropLayout.setOnTouchListener((View.OnTouchListener)backdropTouchListener);
            }
        }
        // A null dialog type, or any value other than SINGLE_CHOICE, takes the two-button branch.
        if (this.dialogType == SelectionMode.SINGLE_CHOICE) {
            Button button = (Button)view.findViewById(R.id.notification_card_lower_single_button);
            button.setText((CharSequence)this.singleButtonText);
            button.setVisibility(View.VISIBLE);
            ActionClickListener listener = new ActionClickListener(this, 0);
            button.setOnClickListener((View.OnClickListener)listener);
            button.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            button.setClickable(true);
        } else {
            ((LinearLayout)view.findViewById(R.id.notification_card_multi_buttons_layout)).setVisibility(View.VISIBLE);
            Button button1 = (Button)view.findViewById(R.id.notification_card_lower_left_button);
            button1.setText((CharSequence)this.leftButtonText);
            ActionClickListener listener1 = new ActionClickListener(this, 1);
            button1.setOnClickListener((View.OnClickListener)listener1);
            Button button2 = (Button)view.findViewById(R.id.notification_card_lower_right_button);
            button2.setText((CharSequence)this.rightButtonText);
            ActionClickListener listener2 = new ActionClickListener(this, 2);
            button2.setOnClickListener((View.OnClickListener)listener2);
            button1.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            button1.setClickable(true);
            button2.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            button2.setClickable(true);
        }
    }

    @Override
    public boolean isEnabled() {
        return !this.cancellable;
    }
}
