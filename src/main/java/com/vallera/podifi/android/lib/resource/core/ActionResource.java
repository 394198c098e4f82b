/*
 * Plain Jackson bean of three strings, screen, resource and message, each null until a setter or
 * the JSON supplies it; unknown JSON keys are skipped.
 */
package com.vallera.podifi.android.lib.resource.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.vallera.podifi.android.sdk.model.Action;

/**
 * A screen to open after an operation.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActionResource implements Action {

    private String screen;
    private String resource;
    private String message;

    /**
     * Jackson needs this no-argument constructor to create the object before it calls the setters.
     */
    public ActionResource() {
    }

    @Override
    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    @Override
    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
