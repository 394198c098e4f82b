package com.vallera.podifi.android.client.whitelabel.lib.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One free-text field of the registration form, read from the configuration's "texts" JSON list.
 * The text is kept in the consumer attribute called name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdditionalText {

    /** The consumer attribute the text goes to; also the tag of the field's row. */
    public String name;
    /** The heading of the row. */
    public String label;
    /** The hint inside the empty field. */
    public String text;
    /** An empty mandatory text blocks the submit. */
    public boolean mandatory;
    /** Whether a stored text may still be changed while editing the profile. */
    public boolean editable = true;

    public AdditionalText() {
    }

    @Override
    public String toString() {
        return "AdditionalText(name=" + name + ", mandatory=" + mandatory + ", editable=" + editable + ")";
    }
}
