package com.vallera.podifi.android.client.whitelabel.lib.utils;

import com.vallera.podifi.android.sdk.model.HeroImage;
import com.vallera.podifi.android.sdk.model.Tag;

import app.push2.PushHolder;

/**
 * Navigation and status requests a screen sends to its host. Every method returns void, so results
 * must come back through other calls.
 */
public interface ScreenCallbacks {

    void onLoadStarted();

    void openWebPage(DisplayAttributes displayAttributes, String uri, String title);

    void openSiteDetail(DisplayAttributes displayAttributes);

    void openUrl(DisplayAttributes displayAttributes, String uri, String title);

    /**
     * The boxed Boolean lets callers pass null as well as true or false.
     */
    void setFlag(Boolean isEmpty);

    void onImageRefreshed();

    void showTag(Tag tag);

    void onClose();

    void openDetail(SchemeItem datasource, DisplayAttributes displayAttributes);

    void onHeroImage(HeroImage heroImage);

    void onItemChanged(DisplayAttributes displayAttributes);

    void openItem(SchemeItem schemeItem, DisplayAttributes displayAttributes);

    void onSelectionCleared();

    void onSearchCleared();

    void onBackRequested();

    void openPush(PushHolder pushHolder, AvailabilitiesBundler availabilitiesBundler);

    void openScheme(SchemeItem schemeItem, DisplayAttributes displayAttributes);

    void showError(String message);

    void onComplete();

    void onRetry();

    void openLink(String uri, String title, boolean autoDownload, DisplayAttributes displayAttributes);

    void openSection(DisplayAttributes displayAttributes, String value);

    void openPage(DisplayAttributes displayAttributes, String uri, String title);

    void showMessage(String message);
}
