// Stands in for the Facebook SDK's AttributionIdentifiers.getAttributionIdentifiers
// (facebook-core, served); the lookup is the real SDK's.
package lookup;

import android.content.Context;

import com.facebook.internal.AttributionIdentifiers;

import identity.DeviceIdentifiers;

public final class IdentifierLookup {

    private IdentifierLookup() {
    }

    /** Null when the identifiers cannot be fetched. */
    public static DeviceIdentifiers fetch(Context context) {
        AttributionIdentifiers identifiers = AttributionIdentifiers.Companion.getAttributionIdentifiers(context);
        return identifiers == null ? null : new DeviceIdentifiers(identifiers);
    }
}
