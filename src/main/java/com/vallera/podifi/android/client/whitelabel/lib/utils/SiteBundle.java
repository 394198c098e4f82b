/*
 * Exposes a site kept in a Bundle through the Site interface, reading each property from a key
 * with the s. prefix when it is called. Plain values come straight from the bundle. Opening hours,
 * address and attributes are nested bundles, each handed to a matching ModelUtils$ bundler. The
 * two string lists fall back to an empty list when their key is absent.
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import android.location.Location;
import android.os.Bundle;

import com.vallera.podifi.android.sdk.model.Address;
import com.vallera.podifi.android.sdk.model.Attributes;
import com.vallera.podifi.android.sdk.model.OpeningHours;
import com.vallera.podifi.android.sdk.model.Site;

import java.util.Collections;
import java.util.List;

public final class SiteBundle implements Site {
    public final Bundle bundle;

    public SiteBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public String getName() {
        return bundle.getString("s.name");
    }

    @Override
    public String getDescription() {
        return bundle.getString("s.desc");
    }

    @Override
    public String getContactName() {
        return bundle.getString("s.contactname");
    }

    @Override
    public String getContactEmail() {
        return bundle.getString("s.email");
    }

    @Override
    public String getContactPhone() {
        return bundle.getString("s.tel");
    }

    @Override
    public String getOpeningDetails() {
        return bundle.getString("s.openingdetails");
    }

    @Override
    public boolean isHidden() {
        // Returns false when the key is absent.
        return bundle.getBoolean("s.hidden");
    }

    @Override
    public String getAccountKey() {
        return bundle.getString("s.accountkey");
    }

    @Override
    public String getSiteKey() {
        return bundle.getString("s.sitekey");
    }

    @Override
    public OpeningHours getOpeningHours() {
        final Bundle b = bundle.getBundle("s.ohours");
        // For a missing key getBundle returns null, and that null is passed to the bundler
        // unchanged; the same applies to the address and attributes below.
        return new ModelUtils$OpeningHoursBundler(b).getOpeningHours();
    }

    @Override
    public Address getAddress() {
        final Bundle b = bundle.getBundle("s.address");
        return new ModelUtils$AddressBundler(b).getAddress();
    }

    @Override
    public Attributes getAttributes() {
        final Bundle b = bundle.getBundle("s.attributes");
        return new ModelUtils$AttributesBundler(b).getAttributes();
    }

    @Override
    public String getLocationRadius() {
        return bundle.getString("s.locationRadius");
    }

    @Override
    public List<String> getPods() {
        // An absent key gives Collections.emptyList(), which is immutable, instead of null. A key
        // that is present but holds null still returns null.
        if (bundle.containsKey("s.pods")) {
            return bundle.getStringArrayList("s.pods");
        }
        else {
            return Collections.emptyList();
        }
    }

    @Override
    public Location getLocation() {
        // Returns null when the key is absent. The cast throws if something other than a Location
        // is stored under that key.
        return (Location) bundle.getParcelable("s.location");
    }

    @Override
    public String getImageUrl() {
        return bundle.getString("s.imageurl");
    }

    @Override
    public List<String> getSiteGroupKeys() {
        // Uses the same empty-list fallback as getPods, but under the s.sg key.
        if (bundle.containsKey("s.sg")) {
            return bundle.getStringArrayList("s.sg");
        }
        else {
            return Collections.emptyList();
        }
    }
}
