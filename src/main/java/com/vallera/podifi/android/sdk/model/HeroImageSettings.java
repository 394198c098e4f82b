package com.vallera.podifi.android.sdk.model;

/**
 * Display settings of a hero image: colours, text on the image and its alignment, and an optional
 * data capture.
 */
public interface HeroImageSettings {

    String getBackgroundColour();

    String getTextColour();

    String getTextOnImage();

    String getTextAlign();

    String getVerticalAlign();

    DataCapture getDataCapture();
}
