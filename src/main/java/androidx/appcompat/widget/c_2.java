package androidx.appcompat.widget;

import android.view.View;

import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;

import java.lang.ref.WeakReference;

import app.ui2.BasePagingListFragment;
import app.ui2.DetailCardAdapter;
import app.ui2.OfferDetailFragment;

/**
 * Taps on cards; {@code kind} picks which.
 * <ul>
 * <li>3: a card of a list: the list fragment (held weakly) opens the item's detail.</li>
 * <li>4: the verify button of an offer that needs a verified consumer: the verification dialog
 * (e-mail when the configuration says "verifyEmail", otherwise SMS) opens.</li>
 * </ul>
 */
public final class c_2 implements View.OnClickListener {
    public final int kind;
    public final WeakReference fragmentRef;
    public final Displayable displayable;
    public final DetailCardAdapter adapter;
    public final OfferDetailFragment offerFragment;

    public c_2(WeakReference fragmentRef, Displayable displayable, int kind) {
        this.kind = kind;
        this.fragmentRef = fragmentRef;
        this.displayable = displayable;
        this.adapter = null;
        this.offerFragment = null;
    }

    public c_2(int kind, DetailCardAdapter adapter, OfferDetailFragment offerFragment) {
        this.kind = kind;
        this.fragmentRef = null;
        this.displayable = null;
        this.adapter = adapter;
        this.offerFragment = offerFragment;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            final BasePagingListFragment fragment = (BasePagingListFragment) fragmentRef.get();
            if (fragment != null && fragment.isAdded() && displayable != null) {
                fragment.onItemClick(displayable, view);
            }
            return;
        }
        final OfferDetailFragment fragment = offerFragment;
        final WhiteLabelApplication app = fragment.getWhiteLabelApplication();
        if (app == null) {
            return;
        }
        final boolean forEmail = app.appConfiguration().configuration.getBoolean("verifyEmail", false);
        WhiteLabelViewUtils.showVerificationDialog(forEmail, fragment.getMainPresenter(), app, fragment,
                fragment.getSdk(), fragment.syncListener);
    }
}
