/*
 * Holds an offer's availability as seven weekday lists that Jackson fills from JSON, building
 * every slot as an OfferAvailabilityResource. Callers read the lists through the
 * OfferAvailabilities interface. Each list starts empty, so a weekday missing from the JSON reads
 * as no slots rather than null.
 */
package com.vallera.podifi.android.lib.resource.incentifi;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.vallera.podifi.android.sdk.model.OfferAvailabilities;
import com.vallera.podifi.android.sdk.model.OfferAvailability;

import java.util.ArrayList;
import java.util.List;

/**
 * Availability slots of an offer per weekday; a weekday the server leaves out has none.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OfferAvailabilitiesResource implements OfferAvailabilities {

    /**
     * The empty default stays only while no setter runs; Jackson by default calls the setter with
     * null for an explicit JSON null, and a later getter then returns null.
     */
    private List<OfferAvailability> monday = new ArrayList<>();
    private List<OfferAvailability> tuesday = new ArrayList<>();
    private List<OfferAvailability> wednesday = new ArrayList<>();
    private List<OfferAvailability> thursday = new ArrayList<>();
    private List<OfferAvailability> friday = new ArrayList<>();
    private List<OfferAvailability> saturday = new ArrayList<>();
    private List<OfferAvailability> sunday = new ArrayList<>();

    public OfferAvailabilitiesResource() {
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this object.
     */
    @Override
    public List<OfferAvailability> getMonday() {
        return monday;
    }

    /**
     * The interface element type cannot be instantiated, so contentAs tells Jackson to build each
     * element as the concrete resource class; every weekday setter below carries the same
     * annotation for the same reason.
     */
    @JsonDeserialize(contentAs = OfferAvailabilityResource.class)
    public void setMonday(List<OfferAvailability> monday) {
        // Keeps the caller's list reference as is, without copying or checking for null.
        this.monday = monday;
    }

    @Override
    public List<OfferAvailability> getTuesday() {
        return tuesday;
    }

    @JsonDeserialize(contentAs = OfferAvailabilityResource.class)
    public void setTuesday(List<OfferAvailability> tuesday) {
        this.tuesday = tuesday;
    }

    @Override
    public List<OfferAvailability> getWednesday() {
        return wednesday;
    }

    @JsonDeserialize(contentAs = OfferAvailabilityResource.class)
    public void setWednesday(List<OfferAvailability> wednesday) {
        this.wednesday = wednesday;
    }

    @Override
    public List<OfferAvailability> getThursday() {
        return thursday;
    }

    @JsonDeserialize(contentAs = OfferAvailabilityResource.class)
    public void setThursday(List<OfferAvailability> thursday) {
        this.thursday = thursday;
    }

    @Override
    public List<OfferAvailability> getFriday() {
        return friday;
    }

    @JsonDeserialize(contentAs = OfferAvailabilityResource.class)
    public void setFriday(List<OfferAvailability> friday) {
        this.friday = friday;
    }

    @Override
    public List<OfferAvailability> getSaturday() {
        return saturday;
    }

    @JsonDeserialize(contentAs = OfferAvailabilityResource.class)
    public void setSaturday(List<OfferAvailability> saturday) {
        this.saturday = saturday;
    }

    @Override
    public List<OfferAvailability> getSunday() {
        return sunday;
    }

    @JsonDeserialize(contentAs = OfferAvailabilityResource.class)
    public void setSunday(List<OfferAvailability> sunday) {
        this.sunday = sunday;
    }
}
