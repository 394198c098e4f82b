/*
 * Jackson target for the DataCapture interface: the profile field names the app should collect and
 * a message to show. HeroImageSettingsResource builds it through its setter annotation.
 */
package com.vallera.podifi.android.lib.resource.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.vallera.podifi.android.sdk.model.DataCapture;

import java.util.List;

/**
 * Profile fields a hero image asks for.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DataCaptureResource implements DataCapture {

    /**
     * Field names as the server sends them; null when the answer has no list.
     */
    private List<String> fields;
    private String message;

    public DataCaptureResource() {
    }

    @Override
    public List<String> getFields() {
        return fields;
    }

    public void setFields(List<String> fields) {
        this.fields = fields;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
