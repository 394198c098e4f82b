/*
 * Builds the body of a search request from the app's Search. get copies the channel keys and types
 * into new lists and splits the Android Location into latitude and longitude. The Location itself
 * stays on the object for local use, but it is marked to be left out of the JSON, both on the
 * field and on its getter. latitude and longitude are boxed, so a search without a location keeps
 * null rather than 0.
 */
package com.vallera.podifi.android.lib.resource.core;

import android.location.Location;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.vallera.podifi.android.sdk.model.Search;
import com.vallera.podifi.android.sdk.model.SearchResourceType;

import java.util.ArrayList;
import java.util.List;

/**
 * A search as sent to the server.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchResource {

    private List<String> channelKeys;
    private List<SearchResourceType> types;
    private String searchText;
    /**
     * Boxed so that "no location" is null, while distance and size are primitives that default to
     * 0.
     */
    private Double latitude;
    private Double longitude;
    private double distance;
    private int size;

    /**
     * Marked here and on the getter so Jackson never tries to write the Android Location object
     * itself.
     */
    @JsonIgnore
    private Location location;

    public SearchResource() {
    }

    /**
     * The server form of a search, with its own (changeable) lists; null for no search. The
     * location goes as latitude and longitude.
     */
    public static SearchResource get(Search search) {
        if (search == null) {
            return null;
        }
        SearchResource resource = new SearchResource();
        // Null channel keys stay null instead of becoming an empty list, so "no filter" and "empty
        // filter" stay apart. A non-null list is copied, so later changes to the Search's list
        // don't reach this one.
        resource.channelKeys = search.getChannelKeys() != null ? new ArrayList<>(search.getChannelKeys()) : null;
        // search.getTypes() must not be null: new ArrayList throws NullPointerException on a null
        // collection.
        resource.types = new ArrayList<>(search.getTypes());
        resource.searchText = search.getSearchText();
        resource.location = search.getLocation();
        // Without a location both coordinates stay null. A Location at 51.5, -0.12 gives latitude
        // 51.5 and longitude -0.12.
        if (search.getLocation() != null) {
            resource.latitude = search.getLocation().getLatitude();
            resource.longitude = search.getLocation().getLongitude();
        }
        resource.distance = search.getDistance();
        resource.size = search.getSize();
        return resource;
    }

    /** The location the search was built with (not sent as such: latitude and longitude are). */
    @JsonIgnore
    public Location getLocation() {
        return location;
    }

    @Override
    public String toString() {
        // Lists print through their own toString, and the Location field is left out.
        return "SearchResource{types=" + types + ", channelKeys=" + channelKeys + ", searchText=" + searchText
                + ", latitude=" + latitude + ", longitude=" + longitude + ", distance=" + distance + ", size=" + size + "}";
    }

    public List<String> getChannelKeys() {
        return channelKeys;
    }

    public void setChannelKeys(List<String> channelKeys) {
        this.channelKeys = channelKeys;
    }

    public List<SearchResourceType> getTypes() {
        return types;
    }

    public void setTypes(List<SearchResourceType> types) {
        this.types = types;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
