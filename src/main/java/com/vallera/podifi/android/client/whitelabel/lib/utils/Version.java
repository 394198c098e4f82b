/*
 * Represents a major.minor.patch version. parse builds one from text and returns null, after
 * logging, when the text is not three integers. Comparison orders versions by major, then minor,
 * then patch, and toString prints them as "Version: 1.2.3".
 */
package com.vallera.podifi.android.client.whitelabel.lib.utils;

import logging.Log;

public final class Version implements Comparable {
    public final int major;
    public final int minor;
    public final int patch;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    /**
     * A null string returns null without logging. "1.2.3" gives 1.2.3, while "1.2" logs a format
     * error and "1.a.3" logs the parse exception, both returning null. Because split drops
     * trailing empty parts, "1.2.3." still parses as 1.2.3.
     */
    public static Version parse(String str) {
        if (str != null) {
            // The dot is escaped because split takes a regular expression.
            String[] parts = str.split("\\.");
            if (parts.length != 3) {
                Object[] args = {str};
                Log.logger.error("Version creation failed for: %s as it is not conforming to major.minor.patch format",
                        args);
            } else {
                try {
                    int major = Integer.parseInt(parts[0]);
                    int minor = Integer.parseInt(parts[1]);
                    int patch = Integer.parseInt(parts[2]);
                    return new Version(major, minor, patch);
                } catch (Exception e) {
                    Object[] args = {str};
                    Log.logger.error(e, "Version creation failed for: %s", args);
                }
            }
        }
        return null;
    }

    /**
     * Compares field by field and stops at the first difference. For 1.10.0 against 1.9.5 the
     * minor parts differ, 10 versus 9, so the result is positive. A null argument throws.
     */
    public final int compareVersions(Version version) {
        int otherMajor = version.major;
        if (this.major != otherMajor) {
            return Integer.compare(this.major, otherMajor);
        }
        if (this.minor != version.minor) {
            return Integer.compare(this.minor, version.minor);
        }
        if (this.patch != version.patch) {
            return Integer.compare(this.patch, version.patch);
        }
        return 0;
    }

    @Override
    public final String toString() {
        return String.format("Version: %s.%s.%s", Integer.valueOf(this.major), Integer.valueOf(this.minor),
                Integer.valueOf(this.patch));
    }

    @Override
    public final int compareTo(Object obj) {
        // Throws ClassCastException for objects that are not Version instances.
        return compareVersions((Version) obj);
    }
}
