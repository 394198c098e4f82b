/*
 * A fragment shown when the wallet has nothing in it. On create it reads its DisplayAttributes
 * from the arguments. On resume it marks the wallet hero screen as selected in the host. Its one
 * button is wired to a NavigateClickListener, and its title comes from a localized string.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.listeners.NavigateClickListener;
import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.DisplayAttributes;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.sdk.model.HeroImageScreen;

public class EmptyWalletFragment extends BaseFragment {
    /**
     * Prefixed with the fully qualified class name so this argument key cannot clash with plain
     * keys used by other fragments in the same bundle.
     */
    public static final String DISP_ATTRIBUTES_KEY = (EmptyWalletFragment.class.getName() + ".dispAttributes");

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getParcelable returns null for an absent key, so a fragment created without this
        // argument ends up with a null appConfig.
        this.appConfig = (DisplayAttributes) LibUtils.orEmptyBundle(getArguments()).getParcelable(DISP_ATTRIBUTES_KEY);
    }

    @Override
    public final void onResume() {
        // Runs on every resume, not only the first, so returning to this screen from elsewhere
        // re-selects the WALLET hero screen in the host.
        super.onResume();
        ((WhiteLabelMainActivity) this.hostActivity).getHostOrDefault().selectScreen(HeroImageScreen.WALLET);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; passing true would attach it twice.
        return inflater.inflate(R.layout.fragment_empty_wallet, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The navigation listener is attached here rather than in onCreateView so that it is bound
        // to the view the fragment actually received.
        super.onViewCreated(view, savedInstanceState);
        ((Button) view.findViewById(R.id.empty_wallet_navigate_to_welcome_button)).setOnClickListener(new NavigateClickListener(this, 9));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final String getTitle() {
        return getLocalizedString(R.string.EE_WALLET_TITLE);
    }
}
