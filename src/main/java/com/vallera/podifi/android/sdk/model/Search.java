/*
 * Describes a search as an immutable value put together through the nested Builder, whose setters
 * can be called in any order. build() hands the builder to the Search constructor, which copies
 * the builder's lists into unmodifiable lists. Later changes to the builder or to the caller's
 * lists therefore do not reach a built Search. The Location is the one exception: it is kept as
 * the same object. Unset numbers stay 0 and unset lists other than types stay null.
 */
package com.vallera.podifi.android.sdk.model;

import android.location.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A search: the resource types asked for, around a location within a distance (metres), an
 * optional text (a key or words), the number of results and the channels searched.
 */
public final class Search {

    private final List<SearchResourceType> types;
    private final List<String> channelKeys;
    private final Location location;
    private final double distance;
    private final String searchText;
    private final int size;
    private final int from;
    private final List<String> tags;

    Search(Builder builder) {
        // Types is never null, only possibly empty, and keeps the order in which addType accepted
        // the types.
        this.types = Collections.unmodifiableList(new ArrayList<>(builder.types));
        // Null channel keys stay null rather than becoming an empty list, so readers must check
        // for null; a non-null list is copied.
        this.channelKeys = builder.channelKeys != null ? Collections.unmodifiableList(new ArrayList<>(builder.channelKeys)) : null;
        // The same Location object is kept, so changes made to it after build() show through this
        // Search.
        this.location = builder.location;
        // Left at 0 when setDistance is never called; the constructor does no range checks on
        // distance, size or from.
        this.distance = builder.distance;
        this.searchText = builder.searchText;
        this.size = builder.size;
        this.from = builder.from;
        this.tags = builder.tags != null ? Collections.unmodifiableList(new ArrayList<>(builder.tags)) : null;
    }

    public List<SearchResourceType> getTypes() {
        return types;
    }

    public List<String> getChannelKeys() {
        return channelKeys;
    }

    public Location getLocation() {
        return location;
    }

    public double getDistance() {
        return distance;
    }

    public String getSearchText() {
        return searchText;
    }

    public int getSize() {
        return size;
    }

    /** Position of the first result wanted, for paging (0 for the first page). */
    public int getFrom() {
        return from;
    }

    /** Tag names the results must carry, or null for any. */
    public List<String> getTags() {
        return tags;
    }

    @Override
    public String toString() {
        // Leaves out from and tags, so two searches differing only in paging or tags print the
        // same.
        return "Search{types=" + types + ", channelKeys=" + channelKeys + ", location=" + location + ", distance="
                + distance + ", searchText=" + searchText + ", size=" + size + "}";
    }

    public static final class Builder {
        private final List<SearchResourceType> types = new ArrayList<>();
        private List<String> channelKeys;
        private Location location;
        private double distance;
        private String searchText;
        private int size;
        private int from;
        private List<String> tags;

        /** Adds a type once; adding it again changes nothing. */
        public Builder addType(SearchResourceType type) {
            // Null is ignored. contains relies on SearchResourceType.equals, which compares names,
            // so adding new SearchResourceType("SITE") twice keeps one entry. A type with a null
            // name never equals anything, so it is added again on each call.
            if (type != null && !types.contains(type)) {
                types.add(type);
            }
            return this;
        }

        public Builder setChannelKeys(List<String> channelKeys) {
            // Only the reference is kept here; build() copies the list, so changes made to it
            // before build() are included and later ones are not.
            this.channelKeys = channelKeys;
            return this;
        }

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        public Builder setDistance(double distance) {
            this.distance = distance;
            return this;
        }

        public Builder setSearchText(String searchText) {
            this.searchText = searchText;
            return this;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setFrom(int from) {
            this.from = from;
            return this;
        }

        public Builder setTags(List<String> tags) {
            this.tags = tags;
            return this;
        }

        public Search build() {
            // Each call makes a new Search from the builder's current state, so one builder can
            // produce several searches.
            return new Search(this);
        }
    }
}
