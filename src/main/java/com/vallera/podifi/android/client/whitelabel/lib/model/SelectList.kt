package com.vallera.podifi.android.client.whitelabel.lib.model

import androidx.annotation.Keep

/**
 * Kept from shrinking and renaming so field names stay intact. label and values can be reassigned;
 * multiple is fixed at construction.
 */
@Keep
data class SelectList 
/**
 * Creates a data instance for a select list.
 *
 * @param label the label describing what the list represents
 * @param values the possible values to choose from
 * @param multiple true if multiple values can be selected, false if only one value can be selected
 */
constructor(
    /**
     * A label describing what the list represents.
     */
    var label: String,
    /**
     * The possible list values to choose from.
     */
    var values: List<String>,
    /**
     * True if multiple values can be selected, false if one value can be selected.
     */
    val multiple: Boolean = false)
