package com.vallera.podifi.android.sdk.model;

import com.vallera.podifi.android.lib.resource.core.DwellTimeResource;

/**
 * A report that the consumer entered or left a beacon zone or site geofence: the beacon (uuid,
 * major, minor) or site key, the event type ("ENTRY" or "EXIT") and the minutes spent.
 */
public interface DwellTime {

    String getUuid();

    String getMajor();

    String getMinor();

    String getSiteKey();

    String getEventType();

    String getMinutes();

    final class Builder {
        private final DwellTimeResource dwellTime = new DwellTimeResource();

        public Builder setUuid(String uuid) {
            dwellTime.setUuid(uuid);
            return this;
        }

        public Builder setMajor(String major) {
            dwellTime.setMajor(major);
            return this;
        }

        public Builder setMinor(String minor) {
            dwellTime.setMinor(minor);
            return this;
        }

        public Builder setSiteKey(String siteKey) {
            dwellTime.setSiteKey(siteKey);
            return this;
        }

        public Builder setEventType(String eventType) {
            dwellTime.setEventType(eventType);
            return this;
        }

        public Builder setMinutes(String minutes) {
            dwellTime.setMinutes(minutes);
            return this;
        }

        public DwellTime build() {
            return DwellTimeResource.get(dwellTime);
        }
    }
}
