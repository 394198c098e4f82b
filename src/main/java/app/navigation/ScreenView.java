/*
 * Declares the calls a screen accepts from navigation code on top of the sixteen interfaces it
 * extends, so one object can act as listener, callback and view at once: paging to a position,
 * raising an alert, showing and hiding progress, and confirming an invite deletion.
 */
package app.navigation;

import com.vallera.podifi.android.client.whitelabel.lib.utils.ActionCallback;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ScreenCallbacks;
import com.vallera.podifi.android.sdk.model.Invite;

import app.push.ui.Navigator;

import app.ui2.DetailActionListener;
import app.ui2.DetailNavigationListener;
import app.ui2.InviteDeleteAction;
import app.ui2.ItemChangeListener;
import app.ui2.AuthListener;
import app.ui2.ViewContract;
import app.ui2.HeroImageView;
import app.ui2.SiteSelectionListener;
import app.ui2.HeroImageCallback;
import ui.SchemeItem;
import app.ui2.Refreshable;
import app.ui2.DataListener;
import app.ui2.HeroImageCallback2;
import app.ui2.HomeViewListener;
import app.heroimage.ActionHost;

public interface ScreenView extends DetailNavigationListener, Refreshable, AuthListener, ViewContract, ActionHost, ScreenCallbacks, HeroImageCallback, SchemeItem, HeroImageCallback2, DetailActionListener, HeroImageView, SiteSelectionListener, HomeViewListener, Navigator, ItemChangeListener, DataListener {
    void showPage(int position);


    /**
     * Text arrives as ready strings; the two booleans and the PermissionRationale are passed
     * through as given.
     */
    void showAlert(ActionCallback callback, String title, String text, String buttonText, boolean cancelable, boolean showCancelButton, PermissionRationale rationale);

    void showProgressFor(String message);
    void hideLoading();
    void confirmInviteDelete(Invite invite, InviteDeleteAction deleteAction);
}
