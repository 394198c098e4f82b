/*
 * Jackson target for the HeroImage interface: one image the server sends for a screen. It holds a
 * key, URL, order, screen, title, a resource string, a post flag, display mode, verification
 * method and settings. Settings are typed as an interface, so setSettings carries an annotation
 * that tells Jackson to build a HeroImageSettingsResource. That class does the same for its
 * DataCapture. Unknown keys are skipped.
 */
package com.vallera.podifi.android.lib.resource.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.vallera.podifi.android.sdk.model.HeroImage;
import com.vallera.podifi.android.sdk.model.HeroImageDisplayMode;
import com.vallera.podifi.android.sdk.model.HeroImageScreen;
import com.vallera.podifi.android.sdk.model.HeroImageSettings;

/**
 * A hero, welcome or menu image as the server sends it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HeroImageResource implements HeroImage {

    private String heroImageKey;
    private String imageUrl;
    /**
     * Boxed, so an answer without an order leaves null rather than 0.
     */
    private Integer order;
    /**
     * Enum fields such as this one are read by constant name. A string that matches no constant
     * makes Jackson fail, unless the mapper is set to allow it.
     */
    private HeroImageScreen screen;
    private String screenTitle;
    private String resource;
    /**
     * Primitive: an answer without this key reads as false.
     */
    private boolean post;
    private HeroImageDisplayMode displayMode;
    private HeroImage.HeroVerificationMethod verificationMethod;
    private HeroImageSettings settings;

    public HeroImageResource() {
    }

    @Override
    public String getHeroImageKey() {
        return heroImageKey;
    }

    public void setHeroImageKey(String heroImageKey) {
        this.heroImageKey = heroImageKey;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    @Override
    public HeroImageScreen getScreen() {
        return screen;
    }

    public void setScreen(HeroImageScreen screen) {
        this.screen = screen;
    }

    @Override
    public String getScreenTitle() {
        return screenTitle;
    }

    public void setScreenTitle(String screenTitle) {
        this.screenTitle = screenTitle;
    }

    @Override
    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    @Override
    public boolean isPost() {
        return post;
    }

    public void setPost(boolean post) {
        this.post = post;
    }

    @Override
    public HeroImageDisplayMode getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(HeroImageDisplayMode displayMode) {
        this.displayMode = displayMode;
    }

    @Override
    public HeroImage.HeroVerificationMethod getVerificationMethod() {
        return verificationMethod;
    }

    public void setVerificationMethod(HeroImage.HeroVerificationMethod verificationMethod) {
        this.verificationMethod = verificationMethod;
    }

    @Override
    public HeroImageSettings getSettings() {
        return settings;
    }

    /**
     * Jackson can't create an interface, so without this the settings object could not be read. A
     * missing key leaves settings null.
     */
    @JsonDeserialize(as = HeroImageSettingsResource.class)
    public void setSettings(HeroImageSettings settings) {
        this.settings = settings;
    }
}
