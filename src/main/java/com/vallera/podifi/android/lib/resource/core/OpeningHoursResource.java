/*
 * Jackson target for OpeningHours: a list of slots for each weekday, plus bank holidays. The list
 * type names only the OpeningHour interface, so each setter's contentAs annotation makes Jackson
 * build every element as OpeningHourResource. The lists are then held and returned exactly as
 * read. A day can have several slots, one slot, an empty list, or null when its key is absent.
 */
package com.vallera.podifi.android.lib.resource.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.vallera.podifi.android.sdk.model.OpeningHour;
import com.vallera.podifi.android.sdk.model.OpeningHours;

import java.util.List;

/**
 * Opening hours of a site per weekday.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OpeningHoursResource implements OpeningHours {

    /**
     * Null when the answer has no key for the day and an empty list when it sends []; the two
     * cases stay distinct here.
     */
    private List<OpeningHour> monday;
    private List<OpeningHour> tuesday;
    private List<OpeningHour> wednesday;
    private List<OpeningHour> thursday;
    private List<OpeningHour> friday;
    private List<OpeningHour> saturday;
    private List<OpeningHour> sunday;
    private List<OpeningHour> bankHolidays;

    public OpeningHoursResource() {
    }

    @Override
    public List<OpeningHour> getMonday() {
        // Returns the same list Jackson built, not a copy, so a caller's changes to it show
        // through every later get.
        return monday;
    }

    /**
     * contentAs changes the element type, not the list type. Without it Jackson can't create the
     * interface elements and reading fails. The other seven setters follow the same pattern.
     */
    @JsonDeserialize(contentAs = OpeningHourResource.class)
    public void setMonday(List<OpeningHour> monday) {
        this.monday = monday;
    }

    @Override
    public List<OpeningHour> getTuesday() {
        return tuesday;
    }

    @JsonDeserialize(contentAs = OpeningHourResource.class)
    public void setTuesday(List<OpeningHour> tuesday) {
        this.tuesday = tuesday;
    }

    @Override
    public List<OpeningHour> getWednesday() {
        return wednesday;
    }

    @JsonDeserialize(contentAs = OpeningHourResource.class)
    public void setWednesday(List<OpeningHour> wednesday) {
        this.wednesday = wednesday;
    }

    @Override
    public List<OpeningHour> getThursday() {
        return thursday;
    }

    @JsonDeserialize(contentAs = OpeningHourResource.class)
    public void setThursday(List<OpeningHour> thursday) {
        this.thursday = thursday;
    }

    @Override
    public List<OpeningHour> getFriday() {
        return friday;
    }

    @JsonDeserialize(contentAs = OpeningHourResource.class)
    public void setFriday(List<OpeningHour> friday) {
        this.friday = friday;
    }

    @Override
    public List<OpeningHour> getSaturday() {
        return saturday;
    }

    @JsonDeserialize(contentAs = OpeningHourResource.class)
    public void setSaturday(List<OpeningHour> saturday) {
        this.saturday = saturday;
    }

    @Override
    public List<OpeningHour> getSunday() {
        return sunday;
    }

    @JsonDeserialize(contentAs = OpeningHourResource.class)
    public void setSunday(List<OpeningHour> sunday) {
        this.sunday = sunday;
    }

    @Override
    public List<OpeningHour> getBankHolidays() {
        return bankHolidays;
    }

    /**
     * Bank holiday slots use the same element class as the weekdays.
     */
    @JsonDeserialize(contentAs = OpeningHourResource.class)
    public void setBankHolidays(List<OpeningHour> bankHolidays) {
        this.bankHolidays = bankHolidays;
    }
}
