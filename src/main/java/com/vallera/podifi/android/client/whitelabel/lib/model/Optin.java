package com.vallera.podifi.android.client.whitelabel.lib.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One opt-in question of the registration form, read from the configuration's "optIns" JSON list.
 * The answer is kept in the consumer attribute called name. Type "radio" asks yes or no; any other
 * type is a single check box.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Optin {

    /** The consumer attribute the answer goes to; also the tag of the opt-in's row. */
    public String name;
    /** The heading of the row. */
    public String label;
    /** The text beside the check box. */
    public String text;
    /** "radio" or "checkbox". */
    public String type = "checkbox";
    /** An unanswered mandatory opt-in blocks the submit. */
    public boolean mandatory;
    /** Whether a stored answer may still be changed while editing the profile. */
    public boolean editable = true;

    public Optin() {
    }

    @Override
    public String toString() {
        return "Optin(name=" + name + ", type=" + type + ", mandatory=" + mandatory + ", editable=" + editable + ")";
    }
}
