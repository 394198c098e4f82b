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
        // The last name is used only when it is non-null and passes the Q1 check. Otherwise the
        // first name alone is returned, and that may itself be null.
        boolean hasLastName = lastName != null && !ik.n_2.Q1( lastName );
        String displayName = hasLastName ?
                e6.n_2.l( consumer.getFirstName(), " ", consumer.getLastName() ) :
                consumer.getFirstName();

        return displayName;
    }
}
