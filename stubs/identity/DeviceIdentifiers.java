// Stands in for the Facebook SDK's AttributionIdentifiers (facebook-core, served) under the name
// the merged code in MultiDispatcher uses; it carries the real identifiers.
package identity;

import com.facebook.internal.AttributionIdentifiers;

public final class DeviceIdentifiers {

    public final AttributionIdentifiers identifiers;

    public DeviceIdentifiers(AttributionIdentifiers identifiers) {
        this.identifiers = identifiers;
    }
}
