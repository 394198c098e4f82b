/*
 * Jackson target for HeroImageSettings: colours, text on the image, and horizontal and vertical
 * alignment, all kept as raw strings, plus an optional data capture request. The nested
 * DataCapture is built as DataCaptureResource through the setter annotation. That is how a
 * HeroImageResource's settings reach a concrete data capture.
 */
package com.vallera.podifi.android.lib.resource.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.vallera.podifi.android.sdk.model.DataCapture;
import com.vallera.podifi.android.sdk.model.HeroImageSettings;

/**
 * Display settings of a hero image.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HeroImageSettingsResource implements HeroImageSettings {

    /**
     * Colours and alignments are stored as the server's strings with no parsing or checking here;
     * whoever reads them decides their format.
     */
    private String backgroundColour;
    private String textColour;
    private String textOnImage;
    private String textAlign;
    private String verticalAlign;
    private DataCapture dataCapture;

    public HeroImageSettingsResource() {
    }

    @Override
    public String getBackgroundColour() {
        return backgroundColour;
    }

    public void setBackgroundColour(String backgroundColour) {
        this.backgroundColour = backgroundColour;
    }

    @Override
    public String getTextColour() {
        return textColour;
    }

    public void setTextColour(String textColour) {
        this.textColour = textColour;
    }

    @Override
    public String getTextOnImage() {
        return textOnImage;
    }

    public void setTextOnImage(String textOnImage) {
        this.textOnImage = textOnImage;
    }

    @Override
    public String getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(String textAlign) {
        this.textAlign = textAlign;
    }

    @Override
    public String getVerticalAlign() {
        return verticalAlign;
    }

    public void setVerticalAlign(String verticalAlign) {
        this.verticalAlign = verticalAlign;
    }

    @Override
    public DataCapture getDataCapture() {
        return dataCapture;
    }

    /**
     * The field type is an interface Jackson can't build, so it is given the concrete class to
     * create. A missing key leaves null.
     */
    @JsonDeserialize(as = DataCaptureResource.class)
    public void setDataCapture(DataCapture dataCapture) {
        this.dataCapture = dataCapture;
    }
}
