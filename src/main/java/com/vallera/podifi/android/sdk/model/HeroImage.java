package com.vallera.podifi.android.sdk.model;

/**
 * A tile of the home screen, welcome pager or menu: an image that opens a screen with a resource.
 */
public interface HeroImage {

    /** Verification the consumer needs before the hero image opens. */
    enum HeroVerificationMethod {
        NONE,
        EMAIL,
        SMS
    }

    String getHeroImageKey();

    String getImageUrl();

    Integer getOrder();

    HeroImageScreen getScreen();

    String getScreenTitle();

    String getResource();

    boolean isPost();

    HeroImageDisplayMode getDisplayMode();

    HeroVerificationMethod getVerificationMethod();

    HeroImageSettings getSettings();
}
