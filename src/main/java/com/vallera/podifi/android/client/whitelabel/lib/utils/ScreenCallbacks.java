/*
 * Declares the navigation and screen actions a screen host is asked to perform. These include
 * opening social, web, map, wallet, loyalty, barcode and promotion targets, showing tags, hero
 * images and notifications, and reacting to retries, SMS verification or failed forwarding.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import com.vallera.podifi.android.sdk.model.HeroImage;
import com.vallera.podifi.android.sdk.model.Tag;

import app.push2.PushHolder;

public interface ScreenCallbacks {

    void onForwardingFailed();

    /**
     * Title comes before uri here and in openInstagram, openFacebook and showWebPage, so callers
     * must pass them in that order.
     */
    void openTwitter(DisplayAttributes displayAttributes, String title, String uri);

    void openMapFromLink(DisplayAttributes displayAttributes);

    void openInstagram(DisplayAttributes displayAttributes, String title, String uri);

    void setFlag(Boolean isEmpty);

    void openHome();

    void showTag(Tag tag);

    void openBrowseDefault();

    void openLoyaltyItem(Displayable datasource, DisplayAttributes displayAttributes);

    void onHeroImage(HeroImage heroImage);

    void openWalletFromLink(DisplayAttributes displayAttributes);

    void openLocationItem(Displayable schemeItem, DisplayAttributes displayAttributes);

    void openBarcode();

    void showPowermatMessage();

    void openMembershipCard();

    void handleNotification(PushHolder pushHolder, ActionCallback action);

    void openLoyalty(Displayable schemeItem, DisplayAttributes displayAttributes);

    void openSearchResults(String message);

    void openInviteDefault();

    void onRetry();

    void showWebPage(String title, String uri, boolean isPost, DisplayAttributes displayAttributes);

    void openPromotion(DisplayAttributes displayAttributes, String value);

    void openFacebook(DisplayAttributes displayAttributes, String title, String uri);

    void verifySms(String message);
}
