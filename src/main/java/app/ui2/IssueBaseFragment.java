/*
 * Base for fragments that save offers or loyalty schemes for the signed-in consumer. issueItem
 * checks the item's kind and whether a consumer exists. It then either shows the login-required
 * alert or sends an SDK request with one of the callbacks built in onCreate. The issuing flag
 * blocks a second request while one is under way. The flag is cleared on create and resume, and in
 * each branch that sends nothing.
 */
package app.ui2;

import android.os.Bundle;

import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AnalyticsEvent;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.sdk.model.LoyaltyScheme;
import com.vallera.podifi.android.sdk.model.Offer;

public abstract class IssueBaseFragment extends BaseFragment {
    /**
     * Re-entry guard for issueItem. After a request is sent it stays true; in this class only
     * onCreate, onResume and the early-exit branches clear it.
     */
    public boolean issuing;
    public OptInCallback loyaltyIssuer;
    public IssueOfferCallback offerIssuer;
    public DeleteOfferCallback sessionCallbacks;

    /**
     * The default reaction when no consumer is signed in; subclasses may override it to show
     * something else.
     */
    public void showIssueError(Displayable item) {
        ((WhiteLabelMainActivity) this.hostActivity).presenter.showLoginRequiredAlert();
    }

    public void onIssueStart(Displayable item) {
    }

    public void onIssuePrepared(Displayable item) {
    }

    public abstract void onOfferReady(Displayable displayable);

    public abstract void onSchemeReady(Displayable displayable);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.issuing = false;
        // Each callback gets this fragment twice, so all SDK results are delivered back to the
        // instance that started them.
        this.loyaltyIssuer = new OptInCallback(this, this);
        this.offerIssuer = new IssueOfferCallback(this, this);
        this.sessionCallbacks = new DeleteOfferCallback(this, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting on resume re-opens issuing after the user returns, even if an earlier request
        // never reported back.
        this.issuing = false;
    }

    public final void issueItem(Displayable item) {
        // The log and analytics event run before the guard, so a tap ignored as a duplicate is
        // still recorded as RESOURCE_SAVE.
        ql.b_2.a.b("Executing issue for item: %s", new Object[]{item});
        getWhiteLabelApplication().analyticsTracker.logEvent(AnalyticsEvent.RESOURCE_SAVE, item);
        if (!this.issuing) {
            this.issuing = true;
            if (item != null) {
                // Offers are issued whatever their saved state. Loyalty schemes are issued only
                // when not yet saved, and any other item just clears the flag.
                if (item.isOffer()) {
                    Offer offer = (Offer) item.item;
                    onIssuePrepared(Displayable.create(offer));
                    // The flag is cleared before the error is shown, so the user can retry right
                    // after signing in without a resume.
                    if (getWhiteLabelApplication().currentConsumer() == null) {
                        this.issuing = false;
                        showIssueError(Displayable.create(offer));
                        return;
                    }
                    // Progress is shown only once a request is really going out.
                    showProgress();
                    getSdk().issueOffer(this.offerIssuer, offer);
                } else if (item.isLoyaltyScheme() && !item.isSaved()) {
                    LoyaltyScheme scheme = (LoyaltyScheme) item.item;
                    onIssuePrepared(Displayable.create(scheme));
                    if (getWhiteLabelApplication().currentConsumer() == null) {
                        this.issuing = false;
                        showIssueError(Displayable.create(scheme));
                    } else if (!item.isSaved()) {
                        showProgress();
                        getSdk().issueLoyaltyScheme(this.loyaltyIssuer, scheme);
                    }
                } else {
                    this.issuing = false;
                }
            } else {
                this.issuing = false;
            }
        }
    }
}
