/*
 * Screen where the user types a promotion code and submits it. onCreate reads an optional title,
 * the display attributes and a string kept as searchQuery from the arguments, and creates the
 * PromotionCodeResultCallback. onViewCreated wires the submit button to a shared click listener in
 * mode 12, attaches a FieldWatcher in mode 2 that watches the code editor together with the submit
 * button, and hides the action bar when the display attributes ask for full screen. The editor
 * reference is dropped when the view is destroyed.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.helpers.ThemeResolver;
import listeners.SharedClickListener;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColor;

public class PromoCodeFragment extends BaseFragment {
    /**
     * Argument keys are prefixed with the class name so they do not clash with keys other classes
     * put in the same bundle.
     */
    public static final String DISPLAY_ATTRIBUTES_KEY = PromoCodeFragment.class.getName() + ".displayAttributes";
    public static final String MENU_IMAGE_KEY = PromoCodeFragment.class.getName() + ".menuImageKey";
    public static final String TITLE_KEY = PromoCodeFragment.class.getName() + ".title";
    @Nullable
    public EditText codeEditor;
    public PromotionCodeResultCallback presenter;
    @Nullable
    public String title;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.title = LibUtils.orEmpty(getArguments()).getString(TITLE_KEY);
        this.appConfig = (DisplayAttributes) LibUtils.orEmpty(getArguments()).getParcelable(DISPLAY_ATTRIBUTES_KEY);
        this.searchQuery = LibUtils.orEmpty(getArguments()).getString(MENU_IMAGE_KEY);
        this.presenter = new PromotionCodeResultCallback(this, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment does not hold the destroyed view's editor; this is why
        // codeEditor is nullable.
        this.codeEditor = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button submitButton = (Button) view.findViewById(R.id.fragment_promo_code_submit_button);
        submitButton.setOnClickListener(new SharedClickListener(this, 12));
        this.codeEditor = (EditText) view.findViewById(R.id.fragment_promo_code_editor);
        this.codeEditor.setHintTextColor(ThemeResolver.from(view.getContext()).getColor(ThemeColor.primary));
        this.codeEditor.addTextChangedListener(new FieldWatcher(this, submitButton, 2));
        // appConfig is read from the arguments in onCreate, which runs before this method.
        if (appConfig.fullScreen) {
            view.findViewById(R.id.promo_fragment_action_bar).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_promo_code, container, false);
    }

    @Override
    public String getTitle() {
        // A title from the arguments wins even when it is empty; only a missing title falls back
        // to the localized default.
        return this.title == null ? getLocalizedString(R.string.EE_PROMOTION_CODE_TITLE) : this.title;
    }
}
