/*
 * Key/value string pair that is compared, hashed and printed by both fields; a null key or value
 * makes equals and hashCode throw, since both are dereferenced without checks.
 */
package crash.report;

import common.StringFormatter;

public final class CustomAttribute extends SectionItem {
    public final String key;
    public final String value;

    public CustomAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public final boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SectionItem)) {
            return false;
        }
        SectionItem other = (SectionItem) obj;
        if (this.key.equals(((CustomAttribute) other).key)) {
            CustomAttribute that = (CustomAttribute) other;
            if (this.value.equals(that.value)) {
                return equal;
            }
        }
        equal = false;
        return equal;
    }

    public final int hashCode() {
        // The hash is ((key.hashCode() ^ 1000003) * 1000003) ^ value.hashCode(), so swapping key
        // and value generally changes the hash.
        return ((this.key.hashCode() ^ 1000003) * 1000003) ^ this.value.hashCode();
    }

    public final String toString() {
        return StringFormatter.format(
                new StringBuilder("CustomAttribute{key=").append(this.key).append(", value="),
                this.value,
                "}");
    }
}
