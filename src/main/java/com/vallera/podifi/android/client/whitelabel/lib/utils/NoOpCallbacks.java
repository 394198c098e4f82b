/*
 * Implements every ScreenView callback with an empty body, so an instance can be passed to code
 * that needs a screen view when no screen should react. All arguments are ignored and no state is
 * kept. The one method with a result, onMenuClick, reports false. Any callback added to ScreenView
 * needs an empty override here, or this class will not compile.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.widget.ImageView;

import com.vallera.podifi.android.sdk.model.Consumer;
import com.vallera.podifi.android.sdk.model.HeroImage;
import com.vallera.podifi.android.sdk.model.Invite;
import com.vallera.podifi.android.sdk.model.Site;
import com.vallera.podifi.android.sdk.model.Tag;

import app.navigation.PermissionRationale;
import app.navigation.ScreenView;
import app.push2.PushHolder;
import app.ui2.AccountActionTask;
import app.ui2.InviteDeleteAction;
import app.ui2.LoyaltyRewardClaim;

/**
 * The class has no fields, so any two instances behave identically.
 */
public final class NoOpCallbacks implements ScreenView {

    @Override
    public void onSiteDetailDescriptionHeightObtained(float delta) {

    }

    @Override
    public void resetToHome() {

    }

    @Override
    public void refreshNavigation() {

    }

    /**
     * Image callbacks leave the ImageView untouched, so it keeps whatever it showed before the
     * call.
     */
    @Override
    public void loadImage(Displayable schemeItem, ImageView imageView) {

    }

    @Override
    public void showHeroImage(Displayable item, ImageView imageView, String uri) {

    }

    @Override
    public void onCancelFallback() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The AccountActionTask is neither run nor stored here. The same holds for the task in
     * confirmLogout and the action in confirmInviteDelete.
     */
    @Override
    public void confirmDeleteAccount(AccountActionTask accountActionTask) {

    }

    @Override
    public void setDataSource(Displayable datasource) {

    }

    @Override
    public void openTwitter(DisplayAttributes displayAttributes, String uri, String title) {

    }

    @Override
    public void onScrollFinished() {

    }

    @Override
    public void openMapFromLink(DisplayAttributes displayAttributes) {

    }

    @Override
    public void openSiteLocation(Site site, String key) {

    }

    @Override
    public void openInstagram(DisplayAttributes displayAttributes, String uri, String title) {

    }

    @Override
    public void setFlag(Boolean isEmpty) {

    }

    @Override
    public void onPreviousPage() {

    }

    @Override
    public void onDone() {

    }

    @Override
    public void onForwardingFailed() {

    }

    @Override
    public void onPageReset() {

    }

    @Override
    public void openHome() {

    }

    @Override
    public void refreshAfterLogin() {

    }

    @Override
    public void showTag(Tag tag) {

    }

    @Override
    public void showProgressFor(String tagName) {

    }

    @Override
    public void openHomeScreen() {

    }

    @Override
    public void openLocationItem(Displayable datasource, DisplayAttributes displayAttributes) {

    }

    @Override
    public void onLoginComplete(Consumer saveData, String mVerifyTitle) {

    }

    @Override
    public void onConsumerSelected(Consumer saveData, String mVerifyTitle) {

    }

    @Override
    public void onHeroImage(HeroImage heroImage) {

    }

    @Override
    public void onItemChanged(DisplayAttributes displayAttributes) {

    }

    @Override
    public void onPageLoaded() {

    }

    /**
     * The ActionCallback is never invoked and no alert appears, so a caller waiting on the alert's
     * callback gets no reply from this implementation.
     */
    @Override
    public void showAlert(ActionCallback bundleParcel, String title, String message, String btnToDisplay, boolean isPriority, boolean isModal, PermissionRationale alertRequestorTag) {

    }

    @Override
    public boolean onMenuClick(HeroImage heroImage) {
        // False signals that the menu click was not handled here.
        return false;
    }

    @Override
    public void confirmLogout(AccountActionTask accountActionTask) {

    }

    @Override
    public void setItemListener(LoyaltyRewardClaim claim) {

    }

    @Override
    public void confirmInviteDelete(Invite invite, InviteDeleteAction inviteDeleteAction) {

    }

    @Override
    public void onDataReady() {

    }

    @Override
    public void openWalletFromLink(DisplayAttributes displayAttributes) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void onItemChosen(Displayable schemeItem) {

    }

    @Override
    public void openLoyalty(Displayable schemeItem, DisplayAttributes displayAttributes) {

    }

    @Override
    public void openPromotion(DisplayAttributes displayAttributes, String query) {

    }

    @Override
    public void onResumeHome() {

    }

    @Override
    public void onRegisterLogout() {

    }

    @Override
    public void onHeroImageClickedFallback() {

    }

    @Override
    public void onBack() {

    }

    /**
     * The push holder and its callback are dropped without being read.
     */
    @Override
    public void handleNotification(PushHolder pushHolder, ActionCallback availabilitiesBundler) {

    }

    @Override
    public void openEditAccount() {

    }

    @Override
    public void openLoyaltyItem(Displayable schemeItem, DisplayAttributes displayAttributes) {

    }

    @Override
    public void openBrowseDefault() {

    }

    @Override
    public void verifySms(String message) {

    }

    @Override
    public void onSiteSelected(Site site) {

    }

    @Override
    public void onSiteSelected2(Site site) {

    }

    @Override
    public void openTerms() {

    }

    /**
     * The requested page number is ignored, so it is not range-checked.
     */
    @Override
    public void showPage(int page) {

    }

    @Override
    public void openPrivacy() {

    }

    @Override
    public void onKeyboardHidden() {

    }

    @Override
    public void openMembershipCard() {

    }

    @Override
    public void onKeyboardShown() {

    }

    @Override
    public void showOwnershipFailureAlert() {

    }

    @Override
    public void onRetry() {

    }

    /**
     * Both the address and the autoDownload flag are ignored, so nothing is loaded or downloaded.
     */
    @Override
    public void showWebPage(String uri, String title, boolean autoDownload, DisplayAttributes displayAttributes) {

    }

    @Override
    public void showPowermatMessage() {

    }

    @Override
    public void openHeroByKey(DisplayAttributes displayAttributes, String value) {

    }

    @Override
    public void openFacebook(DisplayAttributes displayAttributes, String uri, String title) {

    }

    @Override
    public void openHeroMenuItem(HeroImage heroImage) {

    }

    @Override
    public void openSearchResults(String message) {

    }

    @Override
    public void openForgotPassword() {

    }

    @Override
    public void openBarcode() {

    }

    @Override
    public void openLogin() {

    }

    @Override
    public void openInviteDefault() {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onScrollStarted() {

    }

    @Override
    public void onPageLoadStarted() {

    }
}
