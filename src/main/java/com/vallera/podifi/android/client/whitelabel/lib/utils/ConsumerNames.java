package com.vallera.podifi.android.client.whitelabel.lib.utils;

import com.vallera.podifi.android.sdk.model.Consumer;

public abstract class ConsumerNames
{
    /**
     * Utility method to conveniently access the consumers full name, if any.
     *
     * @param consumer The consumer instance
     * @return The full name if any, else the first name
     */
    public static final String displayName( Consumer consumer )
    {
        // A null consumer gives null rather than an empty name.
        if ( null == consumer )
        {
            return null;
        }

        String lastName = consumer.getLastName();
        // The last name is used only when it is non-null and is not blank. Otherwise the
        // first name alone is returned, and that may itself be null.
        boolean hasLastName = lastName != null && !kotlin.text.StringsKt.isBlank( lastName );
        String firstName = consumer.getFirstName();
        String displayName = hasLastName ?
                ( firstName != null ? firstName + " " + lastName : lastName ) :
                firstName;

        return displayName;
    }
}
