/*
 * Immutable OS description that rejects null strings at construction, so equals and hashCode can
 * dereference them without checks.
 */
package crash.report;

public final class OsData {
    public final String osRelease;
    public final String osCodeName;
    public final boolean rooted;

    public OsData(String osRelease, String osCodeName, boolean rooted) {
        // The release is checked before the code name, so when both are null the message names
        // osRelease.
        if (osRelease == null) {
            throw new NullPointerException("Null osRelease");
        } else {
            this.osRelease = osRelease;
            if (osCodeName == null) {
                throw new NullPointerException("Null osCodeName");
            } else {
                this.osCodeName = osCodeName;
                this.rooted = rooted;
            }
        }
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OsData)) {
            return false;
        }
        OsData other = (OsData) obj;
        return this.osRelease.equals(other.osRelease) && this.osCodeName.equals(other.osCodeName) && this.rooted == other.rooted;
    }

    public final int hashCode() {
        // 1231 and 1237 are the constants Boolean.hashCode uses for true and false.
        return ((((this.osRelease.hashCode() ^ 1000003) * 1000003) ^ this.osCodeName.hashCode()) * 1000003)
                ^ (this.rooted ? 1231 : 1237);
    }

    public final String toString() {
        // The string labels the flag isRooted, while the field is named rooted.
        return "OsData{osRelease=" + this.osRelease + ", osCodeName=" + this.osCodeName + ", isRooted=" + this.rooted + "}";
    }
}
