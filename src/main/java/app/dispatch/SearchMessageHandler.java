/*
 * Routes one SDK message to one of four handlers chosen by kind, with first and second holding
 * that handler's collaborators. Kind 0 forwards a search result to the application and reports its
 * sites, kind 1 looks up the wallet item a push points at, kind 2 handles the splash screen's
 * search result, and any other kind finishes an invite deletion in the invite list. Each branch
 * casts first, second and the message to the types it expects, so a mismatch throws
 * ClassCastException.
 */
package app.dispatch;

import com.mbplc.mabdinewithus.R;
import com.vallera.podifi.android.client.whitelabel.lib.WhiteLabelApplication;
import com.vallera.podifi.android.client.whitelabel.lib.ui.activity.SplashScreenActivity;
import com.vallera.podifi.android.client.whitelabel.lib.utils.WhiteLabelViewUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.Displayable;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.sdk.message.DeleteInviteMessage;
import com.vallera.podifi.android.sdk.message.MessageListener;
import com.vallera.podifi.android.sdk.message.SearchResultMessage;
import com.vallera.podifi.android.sdk.model.Invite;
import com.vallera.podifi.android.sdk.model.LoyaltyScheme;
import com.vallera.podifi.android.sdk.model.LoyaltySchemeBalance;
import com.vallera.podifi.android.sdk.model.Offer;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import app.push2.PushHandler;
import app.ui2.ActionRunnable2;
import app.ui2.InviteEntry;
import app.ui2.InviteFragment;
import app.ui2.InviteSectionAdapter;
import kotlin.jvm.functions.Function1;

public final class SearchMessageHandler implements MessageListener {
  public final int kind;
  public final Object first;
  public final Object second;

  public SearchMessageHandler(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

    @Override
    public final void onMessage(Object s) {
        switch (this.kind) {
            case 0: {
                WhiteLabelApplication application = (WhiteLabelApplication) this.first;
                ResultsListener listener = (ResultsListener) this.second;
                SearchResultMessage searchResultMessage = (SearchResultMessage) s;
                // The application's listener runs first; the optional results listener then
                // receives holder.getSites(), and is skipped when null.
                application.searchResultListener.onMessage(searchResultMessage);
                if (listener != null) {
                    listener.onResultsReady(application.holder.getSites());
                }
                break;
            }
            case 1: {
                PushHandler pushHandler = (PushHandler) this.first;
                Function1 booleanCallback = (Function1) this.second;
                SearchResultMessage message = (SearchResultMessage) s;
                Displayable result = null;
                // A failed search leaves result null, and the callback is still invoked, with
                // null.
                if (message.getType() == SearchResultMessage.Type.SUCCESS) {
                    ArrayList<Displayable> displayables = (ArrayList<Displayable>) LibUtils.toDisplayables(message.getResult().getWallet());
                    for (Displayable item : displayables) {
                        String resource = pushHandler.push.getResource();
                        boolean isOffer = item.isOffer();
                        Object target = item.item;
                        String transactionId;
                        // Offers use their own transaction ID, loyalty schemes the ID of their
                        // points balance (null when there is none), and any other item null.
                        if (isOffer) {
                            transactionId = ((Offer) target).getTransactionId();
                        } else if (item.isLoyaltyScheme()) {
                            LoyaltySchemeBalance loyaltyPoints = ((LoyaltyScheme) target).getLoyaltyPoints();
                            if (loyaltyPoints != null) {
                                transactionId = loyaltyPoints.getTransactionId();
                            } else {
                                transactionId = null;
                            }
                        } else {
                            transactionId = null;
                        }

                        // The pushed resource may name either the transaction or the item's key.
                        if (!Objects.equals(resource, transactionId) && !Objects.equals(resource, item.getKey())) {
                            continue;
                        }

                        result = item;
                        break;
                    }
                }

                booleanCallback.invoke(result);
                break;
            }
            case 2: {
                SplashScreenActivity activity = (SplashScreenActivity) this.second;
                WhiteLabelApplication application = (WhiteLabelApplication) this.first;
                SearchResultMessage searchResultMessage = (SearchResultMessage) s;
                activity.getClass();
                if (searchResultMessage.getType() == SearchResultMessage.Type.SUCCESS) {
                    application.handleSearchResult(searchResultMessage, false);
                } else {
                    // Any non-success result posts a runnable built from the activity to the main
                    // thread instead of handling the result.
                    WhiteLabelViewUtils.runOnMainThread(new androidx.activity.b_2(activity, 29));
                }
                break;

            }
            default: {
                InviteFragment inviteFragment = (InviteFragment) this.first;
                Invite invite = (Invite) this.second;
                DeleteInviteMessage deleteInviteMessage = (DeleteInviteMessage) s;
                // Loading is hidden before the outcome is checked, so it ends on success, failure
                // and null messages alike.
                inviteFragment.hideLoading();
                if (deleteInviteMessage != null && deleteInviteMessage.getType() == DeleteInviteMessage.Type.SUCCESS) {
                    InviteSectionAdapter inviteSectionAdapter = inviteFragment.adapter;
                    if (inviteSectionAdapter != null) {
                        CopyOnWriteArrayList items = inviteSectionAdapter.items;
                        int index = 0;
                        // size holds the last index, so an empty list gives -1 and skips the scan;
                        // with three entries and the invite at index 1, index 0 is passed over and
                        // index 1 removed.
                        int size = items.size() - 1;
                        if (size >= 0) {
                            while (true) {
                                // Only the first entry whose invite equals the deleted one is
                                // removed; when none matches, the loop stops once index reaches
                                // the last index.
                                if (!Objects.equals(invite, ((InviteEntry) items.get(index)).invite)) {
                                    if (index == size) {
                                        break;
                                    }

                                    ++index;
                                } else {
                                    items.remove(index);
                                    break;
                                }
                            }
                        }

                        // The fragment is read again from the adapter's reference, so the invite
                        // button is refreshed on the fragment the adapter holds, or skipped if
                        // that yields null.
                        inviteFragment = (InviteFragment) inviteSectionAdapter.fragmentRef.get();
                        if (inviteFragment != null) {
                            inviteFragment.addInviteButton(items);
                        }

                        WhiteLabelViewUtils.runOnMainThread(new ActionRunnable2(inviteSectionAdapter, 1));
                    }
                } else {
                    // A null message or any non-success type shows the delete-failed toast.
                    WhiteLabelViewUtils.showResourceToast(inviteFragment.getContext(), R.string.EE_INVITE_DELETE_FAILED);
                }
            }

        }
    }

    /**
     * Shortcut for kind 2, taking the activity and application in the opposite order to the
     * general constructor.
     */
    public SearchMessageHandler(SplashScreenActivity second, WhiteLabelApplication first) {
        this.kind = 2;
        this.second = second;
        this.first = first;
    }
  }
