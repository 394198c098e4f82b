/*
 * Typed getters over a key/value Configuration, each reading one key and applying its own default
 * when the key is absent. A null Configuration is replaced by one built from an empty map, so no
 * getter dereferences null. Several getters parse the stored strings further: appSwitch as a JSON
 * list of AppSwitch, defaultLocation as "lat,lon", registrationFields filtered by
 * nonEditableFields, and identityService matched by name against EnumValues. Parse failures are
 * logged and give an empty list or null instead of throwing.
 */
package com.vallera.podifi.android.client.whitelabel.lib.model;

import formatting.StringFormatter;

import android.content.Context;
import android.location.Location;

import logging.Log;

import com.fasterxml.jackson.core.type.TypeReference;
import com.vallera.podifi.android.client.whitelabel.lib.utils.JsonMapperConfig;
import com.vallera.podifi.android.client.whitelabel.lib.utils.LibUtils;
import com.vallera.podifi.android.client.whitelabel.lib.utils.ThemeColorResolver;
import com.vallera.podifi.android.sdk.model.Configuration;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import enums.EnumValues;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.core.JsonProcessingException;

import com.fasterxml.jackson.databind.type.TypeFactory;

public class AppConfiguration {
    public final Configuration configuration;
    public final ThemeColorResolver helper;
    public HashMap cache;

    public AppConfiguration(final Context context, final Configuration configuration) {
        this.configuration = configuration != null ? configuration : Configuration.get(Collections.emptyMap());
        // The configuration field is assigned before the resolver is built, so the resolver can
        // already read it through this.
        this.helper = new ThemeColorResolver(context, this);
    }

    public final double getHomeScreenBorder() {
        return this.configuration.getDouble("homeScreenBorder", -1.0D);
    }

    public final double getAspectRatio() {
        return this.configuration.getDouble("aspectRatio", 2.1333D);
    }

    /** The extra text size of the hero tiles ("heroTextScale"), or null when not configured. */
    public final Double getHeroTextScale() {
        // NaN as the default separates an unset key from any real value, including 0.
        final double scale = this.configuration.getDouble("heroTextScale", Double.NaN);
        return Double.isNaN(scale) ? null : scale;
    }

    public final double getSearchRadius() {
        return this.configuration.getDouble("searchRadius", 1000.0D);
    }

    public final boolean isGoogleLoginEnabled() {
        return this.configuration.getBoolean("googleLogin", true);
    }

    public String getTexts() {
        return this.configuration.getString("texts", null);
    }

    /**
     * Returns a new list on each call, which is empty when appSwitch is absent, empty or
     * unreadable.
     */
    public final ArrayList getAppSwitches() {
        String str = this.configuration.getString("appSwitch", null);
        ArrayList appSwitches = new ArrayList();

        if (str != null && !str.isEmpty()) {
            try {
                // Reads the JSON as the list type captured by AppConfiguration$1
                ObjectMapper mapper = JsonMapperConfig.mapper;
                TypeReference<List<AppSwitch>> reference = new AppConfiguration$1();
                TypeFactory typeFactory = mapper.getTypeFactory();
                JavaType listType = typeFactory.constructType(reference.getType());
                Object object;
                try {
                    // Processing exceptions are rethrown as they are, and any other IOException is
                    // wrapped as a JsonMappingException; both reach the outer catch, which logs
                    // and leaves the list empty.
                    object = mapper.readValue(str, listType);
                } catch (JsonProcessingException processingException) {
                    throw processingException;
                } catch (IOException ioException) {
                    throw JsonMappingException.fromUnexpectedIOE(ioException);
                }

                // Entries are added only after a complete parse, so a failure never leaves a
                // partial list.
                appSwitches.addAll((List) object);
            } catch (Exception e) {
                String message = "App Switch Failed to convert app switches";
                Object[] nothing = new Object[0];
                Log.logger.errorWithCause(e, message, nothing);
            }
        }

        // Walks backwards so that removing an entry does not shift the indexes still to be
        // visited; for [a, blank, b], index 2 is kept, 1 is removed and 0 is kept.
        for (int index = appSwitches.size(); --index >= 0; ) {
            if (LibUtils.isBlank(((AppSwitch) appSwitches.get(index)).getChannelKey())) {
                appSwitches.remove(index);
            }
        }

        return appSwitches;
    }

    public String getOptIns() {
        return this.configuration.getString("optIns", null);
    }

    public String getSelectValue(final int uid) {
        // For uid 3 this reads the key "select3".
        String key = "select" + uid;

        return this.configuration.getString(key, null);
    }

    public String getRegistrationFields() {
        return this.configuration.getString("registrationFields", null);
    }

    public boolean isEnhancedRegistration() {
        // Only the exact, case-sensitive value "enhanced" enables it, and a missing key reads as
        // "standard".
        String templateStr = configuration.getString("registrationTemplate", "standard");

        return templateStr.equals("enhanced");
    }

    public String getMandatoryFields() {
        return this.configuration.getString("mandatoryFields", null);
    }

    /**
     * The registration fields a consumer may change when editing the account: registrationFields
     * without those listed in nonEditableFields, comma separated ("" when none is left, null
     * without registrationFields).
     */
    public String getEditableFields() {
        String fields = getRegistrationFields();
        if (fields == null) {
            return null;
        }
        // Splits on commas together with the whitespace around them, so "email, phone" gives
        // [email, phone]; the empty default gives [""], which matches nothing because empty names
        // are skipped below.
        java.util.List<String> locked = java.util.Arrays.asList(this.configuration.getString("nonEditableFields", "").trim().split("\\s*,\\s*"));
        StringBuilder editable = new StringBuilder();
        // Example: registrationFields "name, email,phone" with nonEditableFields "email" gives
        // "name,phone".
        for (String field : fields.split(",")) {
            String name = field.trim();
            if (!name.isEmpty() && !locked.contains(name)) {
                if (editable.length() > 0) {
                    editable.append(',');
                }
                editable.append(name);
            }
        }
        return editable.toString();
    }

    public final int getIdentityServiceType() {
        String identityTypeStr = this.configuration.getString("identityService", "DEFAULT");
        // Stays 1 when no name from EnumValues.values(2) equals identityService ignoring case; the
        // first match wins.
        int identityType = 1;
        for (int type : EnumValues.values(2)) {
            if (StringFormatter.nameOf(type).equalsIgnoreCase(identityTypeStr)) {
                identityType = type;
                break;
            }
        }
        return identityType;
    }

    /**
     * What users sign in with; a value containing "username" means a user name instead of an email
     * address.
     */
    public final String getSignInAs() {
        return this.configuration.getString("signInAs", null);
    }

    public final int getPasswordStrength() {
        return this.configuration.getInt("passwordStrength", 0);
    }

    public final Location getDefaultLocation() {
        String locstr = this.configuration.getString("defaultLocation", null);
        Location location = null;

        if (locstr != null) {
            try {
                // Strings of three characters or fewer give null, and the split must give exactly
                // two parts: "51.5,-0.12" gives lat 51.5 and lon -0.12, while "1,2,3" gives null.
                if (locstr.length() > 3) {
                    String[] splitLoc = locstr.split(",");

                    if (splitLoc.length == 2) {
                        String latStr = splitLoc[0];
                        String longStr = splitLoc[1];

                        // A NumberFormatException here is caught below, logged, and turned into
                        // null.
                        double lat = Double.parseDouble(latStr);
                        double lon = Double.parseDouble(longStr);

                        // The provider name of the Location is LibUtils' simple class name.
                        location = new Location(LibUtils.class.getSimpleName());
                        location.setLatitude(lat);
                        location.setLongitude(lon);
                    }

                }
            } catch (Exception e) {
                String message = "Exception when getting location from str: " + locstr;
                Object[] nothing = new Object[0];
                Log.logger.errorWithCause(e, message, nothing);

                return null;
            }
        }

        return location;
    }

    /**
     * Reads versionStr as a JSON object and passes its "android" entry as text to extractVersion,
     * so {"android":"2.3.1"} passes "2.3.1" and a missing key passes null; blank input or an
     * IOException gives null.
     */
    public static String getAndroidVersion(String versionStr) {
        if (!LibUtils.isBlank(versionStr)) {
            try {
                String str = null;
                Map map = (Map) JsonMapperConfig.mapper.readValue(versionStr, Map.class);
                if (map.containsKey("android")) {
                    str = map.get("android").toString();
                }
                return LibUtils.extractVersion(str);
            } catch (IOException e) {
                Log.logger.error("Failed to map %s to version", versionStr);
            }
        }
        return null;
    }
}
