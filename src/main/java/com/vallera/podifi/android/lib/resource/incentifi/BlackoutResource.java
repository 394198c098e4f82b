/*
 * Plain holder for one blackout slot that Jackson fills from the server's JSON, dropping any
 * property it does not know; callers read it through the Blackout interface.
 */
package com.vallera.podifi.android.lib.resource.incentifi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.vallera.podifi.android.sdk.model.Blackout;

/**
 * A slot in which an offer cannot be used.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BlackoutResource implements Blackout {

    /**
     * Held as the server's text; nothing here parses the day or the times, or checks that the
     * start comes before the end.
     */
    private String day;
    private String startTime;
    private String endTime;

    public BlackoutResource() {
    }

    @Override
    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    @Override
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
