/*
 * Lets a user choose a new password for the token passed in the arguments. onCreate reads the
 * display attributes and the token, and onCreateView inflates the layout as a bottom sheet or
 * directly, depending on those attributes. onViewCreated loads the backdrop, sets up the password
 * editor with its strength views, connects the done and close buttons to
 * PasswordResetClickListener types 0 and 1, and hides the up arrow. onPause shows the arrow again.
 * Below Marshmallow, onResume also focuses the editor and forces the soft keyboard open.
 */
package app.ui2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.CustomPasswordEditor;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.ThemedCloseImageButton;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor;
import com.vallera.podifi.android.client.whitelabel.lib.utils.VersionUtils;

import app.helpers.AppHelper;
import app.helpers.ThemeResolver;

public class SetPasswordFragment extends BaseFragment {
	public final PasswordChangeCallback focusCallback = new PasswordChangeCallback(this, this);
	public final LoginCallback4 textWatcherCallback = new LoginCallback4(this, this);
	/**
	 * Bound in onViewCreated; onResume uses it, which works because views are created before the
	 * fragment resumes.
	 */
	public CustomPasswordEditor passwordEditor;
	/**
	 * Read from TOKEN_KEY in onCreate; null if the caller did not supply it.
	 */
	public String token;

	public SetPasswordFragment() {
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final Bundle bundle = LibUtils.orEmpty(getArguments());
		// onCreateView dereferences appConfig, so callers must put the attributes under
		// DISPLAY_ATTRIBUTES_KEY.
		appConfig = bundle.getParcelable(DISPLAY_ATTRIBUTES_KEY);
		token = bundle.getString(TOKEN_KEY);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		final DisplayAttributes appConfig = this.appConfig;
		if (appConfig.useBottomSheetBehavior) {
			return AppHelper.createBottomSheet(inflater, container, R.layout.fragment_set_password, appConfig);
		}

		return inflater
				.inflate(R.layout.fragment_set_password, container, false);
	}

	@Override
	public final void onPause() {
		super.onPause();

		AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
		if (appCompatActivity != null && appCompatActivity.getSupportActionBar() != null) {
			// Reverses the setDisplayHomeAsUpEnabled(false) call made in onViewCreated once the fragment pauses.
			appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();

		// Only older releases get the explicit focus and forced keyboard; from Marshmallow on
		// neither is done here.
		if (!VersionUtils.isMarshmallowOrLater()) {
			passwordEditor.requestFocus();

			WhiteLabelMainActivity activity = (WhiteLabelMainActivity) hostActivity;
			if (activity != null) {
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
			}
		}
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		ImageView resetPasswordBackdrop = (ImageView) view.findViewById(R.id.fragment_reset_password_blurred_image_backdrop);
		LibUtils.loadHeroImage(getWhiteLabelApplication(), resetPasswordBackdrop);

		passwordEditor = (CustomPasswordEditor) view.findViewById(R.id.password);

		passwordEditor.setHintTextColour(
				ThemeResolver.from(view.getContext())
						.getColor(ThemeColor.primary));

		passwordEditor
				.setHint(getLocalizedString(R.string.EE_SET_PASSWORD_PLACEHOLDER));

		passwordEditor.initStrengthViews();
		passwordEditor.strengthText.setVisibility(View.VISIBLE);
		Button doneButton = (Button) view.findViewById(R.id.done);
		// Type 0 is the done action; the close button below uses type 1 of the same listener.
		doneButton.setOnClickListener(new PasswordResetClickListener(this, 0));

		AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
		if (appCompatActivity != null && appCompatActivity.getSupportActionBar() != null) {
			appCompatActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		}

		// The watcher is given the done button, so typing can act on that button.
		passwordEditor.passwordField.addTextChangedListener(new FieldWatcher(this, doneButton, 4));
		ThemedCloseImageButton closeButton = (ThemedCloseImageButton) view.findViewById(R.id.close_btn);
		closeButton.setOnClickListener(new PasswordResetClickListener(this, 1));
	}


	@Override
	public final String getTitle() {
		return getLocalizedString(R.string.EE_SET_PASSWORD_TITLE);
	}

	/**
	 * Both keys are prefixed with the class name, which keeps them apart from argument keys of
	 * other fragments.
	 */
	public static final String TOKEN_KEY = SetPasswordFragment.class.getName() + ".token";

	public static final String DISPLAY_ATTRIBUTES_KEY = SetPasswordFragment.class.getName() + ".displayAttributes";
}
