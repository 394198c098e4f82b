/*
 * Routes an SDK reply back to the object that started the request, using an int code to say what
 * the stored target is and which message type arrives. Code 0 serves PushHandler after the SDK has
 * handled a push. Codes 1, 3, 4 and 5 serve fragments waiting on a consumer-verification reply:
 * they hide the fragment's loading state and post a TaskDispatcher to the UI thread. Code 2 serves
 * the forgot-password screen, and every other code serves a banner sync listener. Target and
 * message are cast per code, so a mismatched pair fails with ClassCastException when the message
 * arrives.
 */
package app.push2;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.WhiteLabelMainActivity;
import com.vallera.podifi.android.client.whitelabel.lib.ui.views.BannerView;
import com.vallera.podifi.android.client.whitelabel.lib.utils.AppPreferences;
import com.vallera.podifi.android.client.whitelabel.lib.utils.BannerSyncClickListener;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.sdk.message.HandlePushMessage;
import com.vallera.podifi.android.sdk.message.MessageListener;
import com.vallera.podifi.android.sdk.message.PasswordChangeMessage;
import com.vallera.podifi.android.sdk.message.SyncWithServerMessage;
import com.vallera.podifi.android.sdk.message.VerifyConsumerMessage;
import com.vallera.podifi.android.sdk.model.Search;
import com.vallera.podifi.android.sdk.model.SearchResourceTypes;

import app.checks.Checks;
import app.core.TaggedHolder;
import app.flow.ScreenNavigator;
import app.logging.Log2;
import app.navigation.ScreenView;
import app.hb.TaskDispatcher;
import app.ui2.BaseFragment;
import app.ui2.FeedFragment;
import app.ui2.ForgotPasswordFragment;
import app.ui2.HeroImagesFragment;
import app.ui2.OfferDetailFragment;
import app.ui2.WalletFragment;

public final class PushMessageDispatcher implements MessageListener {
    /**
     * Selects both the cast of target and the expected message class in onMessage.
     */
    public final int type;
    public final Object target;

    @Override
    public final void onMessage(Object received) {
        int kind = this.type;
        Object targetValue = target;
        switch (kind) {
            case 0: {
                PushHandler handler = (PushHandler) targetValue;
                HandlePushMessage message = (HandlePushMessage) received;
                Checks.requireParam(handler, "this$0");
                Checks.requireParam(message, "handlePushMessage");
                Log2.logger.debug("Sdk Push message handling result: %s", message.getType());
                WhiteLabelApplication app = handler.app;
                app.getClass();
                // Whatever result type the SDK reports, a wallet search follows, with results
                // delivered to the application's searchResultListener.
                Search.Builder builder = new Search.Builder();
                builder.addType(SearchResourceTypes.walletType());
                app.sdk.search(app.searchResultListener, builder.build());
                return;
            }
            case 1: {
                BaseFragment fragment = (FeedFragment) targetValue;
                VerifyConsumerMessage message = (VerifyConsumerMessage) received;
                String constant = ((FeedFragment) fragment).getDispAttributesKey();
                Checks.requireParam(fragment, "this$0");
                Checks.requireParam(message, "aMessage");
                // Loading is hidden before the follow-up work is posted to the host activity,
                // which must be a WhiteLabelMainActivity or the cast throws. Unlike cases 3 to 5,
                // the dispatcher here receives the message before the fragment.
                fragment.hideLoading();
                ((WhiteLabelMainActivity) fragment.hostActivity).runOnUiThread(new TaskDispatcher(14, message, fragment));
                return;
            }
            case 2: {
                BaseFragment fragment = (ForgotPasswordFragment) targetValue;
                PasswordChangeMessage message = (PasswordChangeMessage) received;
                String argsKey = ForgotPasswordFragment.ARGS_KEY;
                WhiteLabelApplication application = fragment.getWhiteLabelApplication();
                // Success shows a confirmation toast and goes back one screen; any other type
                // counts as failure.
                if (message.getType() == PasswordChangeMessage.Type.SUCCESS) {
                    WhiteLabelViewUtils.showResourceToast(application.getApplicationContext(), R.string.EE_FORGOTTEN_PASSWORD_SUCCESS_MESSAGE);
                    ScreenNavigator.goBack((WhiteLabelMainActivity) fragment.hostActivity);
                } else {
                    // On failure the saved email preference is blanked first, and apply writes it
                    // asynchronously. The server's error text is shown when present, otherwise the
                    // generic failure string.
                    application.appPreferences.preferences.edit().putString(AppPreferences.email, "").apply();
                    String errorMessage = message.errorMessage;
                    if (errorMessage != null) {
                        WhiteLabelViewUtils.showToast(application, errorMessage);
                    } else {
                        WhiteLabelViewUtils.showResourceToast(application, R.string.EE_FORGOTTEN_PASSWORD_UPDATE_FAILED);
                    }
                }
                return;
            }
            case 3: {
                BaseFragment fragment = (HeroImagesFragment) targetValue;
                VerifyConsumerMessage message = (VerifyConsumerMessage) received;
                String displayAttributesKey = HeroImagesFragment.DISPLAY_ATTRIBUTES_KEY;
                // Same pattern as case 1 with dispatcher code 18, fragment before message;
                // hostActivity must be a WhiteLabelMainActivity.
                fragment.hideLoading();
                ((WhiteLabelMainActivity) fragment.hostActivity).runOnUiThread(new TaskDispatcher(18, fragment, message));
                return;
            }
            case 4: {
                BaseFragment fragment = (WalletFragment) targetValue;
                VerifyConsumerMessage message = (VerifyConsumerMessage) received;
                String typeClassKey = WalletFragment.TYPE_CLASS_KEY;
                fragment.hideLoading();
                ((WhiteLabelMainActivity) fragment.hostActivity).runOnUiThread(new TaskDispatcher(20, fragment, message));
                return;
            }
            case 5: {
                BaseFragment fragment = (OfferDetailFragment) targetValue;
                VerifyConsumerMessage message = (VerifyConsumerMessage) received;
                String displayableKey = OfferDetailFragment.displayableKey;
                fragment.hideLoading();
                ((WhiteLabelMainActivity) fragment.hostActivity).runOnUiThread(new TaskDispatcher(21, fragment, message));
                return;
            }
            default: {
                // Any code other than 0 to 5 lands here, so the target must be a
                // BannerSyncClickListener and the message a SyncWithServerMessage.
                BannerSyncClickListener listener = (BannerSyncClickListener) targetValue;
                SyncWithServerMessage message = (SyncWithServerMessage) received;
                Checks.requireParam(listener, "this$0");
                Checks.requireParam(message, "syncWithServerMessage");
                SyncWithServerMessage.Type syncType = message.getType();
                SyncWithServerMessage.Type syncSuccess = SyncWithServerMessage.Type.SUCCESS;
                TaggedHolder holder = listener.repository;
                WhiteLabelApplication app = listener.app;
                // On success the wallet is marked synced and the bundled search result is applied
                // with false as its second argument; on failure the sync-success mark is cleared.
                // Both paths hide the loading state of the screen held in the repository's extra,
                // if one is set.
                if (syncType == syncSuccess) {
                    app.appPreferences.markWalletSynced();
                    app.handleSearchResult(message.getSearchResultMessage(), false);
                    // extra is cast to ScreenView, so anything else stored there throws.
                    ScreenView screen = (ScreenView) holder.extra;
                    if (screen != null) {
                        screen.hideLoading();
                    }
                } else {
                    app.appPreferences.clearWalletSyncSuccess();
                    ScreenView screen = (ScreenView) holder.extra;
                    if (screen != null) {
                        screen.hideLoading();
                    }
                }
                holder.getClass();
                BannerView banner = listener.banner;
                // The banner must be non-null; the follow-up runnable, given the repository holder
                // and the banner, is posted to the main thread on both outcomes.
                Checks.requireParam(banner, "bannerView");
                WhiteLabelViewUtils.runOnMainThread(new androidx.emoji2.text.n_2(holder, banner, banner, 11));
                return;
            }
        }
    }

    /**
     * Argument order is target first, then code; PushHandler creates one with code 0.
     */
    public PushMessageDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

}
