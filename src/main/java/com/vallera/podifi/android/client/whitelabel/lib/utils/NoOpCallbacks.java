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
 * ScreenView that ignores every call. Use it where a view is needed but none is attached, so
 * callers never have to check for null. Every void method returns at once with no side effects.
 */
public final class NoOpCallbacks implements ScreenView {

    @Override
    public void onScrollProgress(float delta) {

    }

    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onLoadFinished() {

    }

    /**
     * The ImageView is left unchanged. No image is loaded or cleared.
     */
    @Override
    public void loadImage(SchemeItem schemeItem, ImageView imageView) {

    }

    @Override
    public void loadImageInto(SchemeItem item, ImageView imageView, String uri) {

    }

    @Override
    public void onShowLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The task is dropped unrun. The same applies to runAccountAction, onLoyaltyClaim and
     * showInvite, so no result ever comes back for them.
     */
    @Override
    public void runTask(AccountActionTask accountActionTask) {

    }

    @Override
    public void setDataSource(SchemeItem datasource) {

    }

    @Override
    public void openWebPage(DisplayAttributes displayAttributes, String uri, String title) {

    }

    @Override
    public void onDataChanged() {

    }

    @Override
    public void openSiteDetail(DisplayAttributes displayAttributes) {

    }

    @Override
    public void openSiteFor(Site site, String key) {

    }

    @Override
    public void openUrl(DisplayAttributes displayAttributes, String uri, String title) {

    }

    @Override
    public void setFlag(Boolean isEmpty) {

    }

    @Override
    public void onPreviousPage() {

    }

    @Override
    public void onPageStart() {

    }

    @Override
    public void onPageStop() {

    }

    @Override
    public void onPageReset() {

    }

    @Override
    public void onPageRefresh() {

    }

    @Override
    public void onImageRefreshed() {

    }

    @Override
    public void showTag(Tag tag) {

    }

    @Override
    public void showTitle(String tagName) {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void openDetail(SchemeItem datasource, DisplayAttributes displayAttributes) {

    }

    @Override
    public void onConsumerUpdated(Consumer saveData, String mVerifyTitle) {

    }

    @Override
    public void onConsumerChosen(Consumer saveData, String mVerifyTitle) {

    }

    @Override
    public void onHeroImage(HeroImage heroImage) {

    }

    @Override
    public void onItemChanged(DisplayAttributes displayAttributes) {

    }

    @Override
    public void onReload() {

    }

    /**
     * No alert is shown, so onHideAlert and onDismiss are never triggered through this view.
     */
    @Override
    public void showAlert(BundleModel bundleParcel, String title, String message, String btnToDisplay, boolean isPriority, boolean isModal, PermissionRationale alertRequestorTag) {

    }

    @Override
    public boolean isHeroVisible(HeroImage heroImage) {
        // Reports every hero image as hidden, so callers that show a hero only when hidden would
        // see false for each one.
        return false;
    }

    @Override
    public void runAccountAction(AccountActionTask accountActionTask) {

    }

    @Override
    public void onLoyaltyClaim(LoyaltyRewardClaim claim) {

    }

    @Override
    public void showInvite(Invite invite, InviteDeleteAction inviteDeleteAction) {

    }

    @Override
    public void onImageDismissed() {

    }

    @Override
    public void openOffer(DisplayAttributes displayAttributes) {

    }

    @Override
    public void onDismissed() {

    }

    @Override
    public void onItemChosen(SchemeItem schemeItem) {

    }

    @Override
    public void openItem(SchemeItem schemeItem, DisplayAttributes displayAttributes) {

    }

    @Override
    public void openSearch(DisplayAttributes displayAttributes, String query) {

    }

    @Override
    public void onSelectionCleared() {

    }

    @Override
    public void onSearchCleared() {

    }

    @Override
    public void onBackRequested() {

    }

    @Override
    public void onBack() {

    }

    @Override
    public void openPush(PushHolder pushHolder, AvailabilitiesBundler availabilitiesBundler) {

    }

    @Override
    public void onHideAlert() {

    }

    @Override
    public void openScheme(SchemeItem schemeItem, DisplayAttributes displayAttributes) {

    }

    @Override
    public void onRefreshRequested() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onSiteSelected(Site site) {

    }

    @Override
    public void onSiteSelected2(Site site) {

    }

    @Override
    public void onEmpty() {

    }

    /**
     * The page index is ignored, including out-of-range values.
     */
    @Override
    public void showPage(int page) {

    }

    @Override
    public void onSaved() {

    }

    @Override
    public void onNoResults() {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onClear() {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void openLink(String uri, String title, boolean autoDownload, DisplayAttributes displayAttributes) {

    }

    @Override
    public void onSaveComplete() {

    }

    @Override
    public void openSection(DisplayAttributes displayAttributes, String value) {

    }

    @Override
    public void openPage(DisplayAttributes displayAttributes, String uri, String title) {

    }

    @Override
    public void showHeroImage(HeroImage heroImage) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onPageResume() {

    }

    @Override
    public void onPagePause() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void cancelSwipe() {

    }

    @Override
    public void onAutoPlayStart() {

    }
}
