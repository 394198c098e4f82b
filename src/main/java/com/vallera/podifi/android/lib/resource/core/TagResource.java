/*
 * Holds a tag's key and display name for the Tag interface; Jackson fills both through the setters
 * after the no-argument constructor and skips unknown JSON keys.
 */
package com.vallera.podifi.android.lib.resource.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.vallera.podifi.android.sdk.model.Tag;

/**
 * A tag.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TagResource implements Tag {

    private String tagKey;
    private String name;

    public TagResource() {
    }

    @Override
    public String getTagKey() {
        return tagKey;
    }

    public void setTagKey(String tagKey) {
        this.tagKey = tagKey;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
