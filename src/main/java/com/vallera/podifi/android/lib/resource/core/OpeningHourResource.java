/*
 * Jackson target for OpeningHour: one slot with a day and start and end times, kept as the
 * server's strings.
 */
package com.vallera.podifi.android.lib.resource.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.vallera.podifi.android.sdk.model.OpeningHour;

/**
 * One opening slot of a site.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpeningHourResource implements OpeningHour {

    private String day;
    /**
     * Times are not parsed or compared here, so a slot whose end is before its start is kept as
     * given.
     */
    private String startTime;
    private String endTime;

    public OpeningHourResource() {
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
