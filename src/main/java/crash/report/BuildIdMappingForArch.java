/*
 * Value record that ties a native library name and build id to a CPU architecture. Equality, hash
 * and string all use the three fields. None of the fields may be null, because equals and hashCode
 * dereference each of them without checks.
 */
package crash.report;

import common.StringFormatter;

public final class BuildIdMappingForArch extends BuildIdMapping {
    public final String arch;
    public final String libraryName;
    public final String buildId;

    public BuildIdMappingForArch(String arch, String libraryName, String buildId) {
        this.arch = arch;
        this.libraryName = libraryName;
        this.buildId = buildId;
    }

    public final boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BuildIdMapping)) {
            return false;
        }
        BuildIdMapping other = (BuildIdMapping) obj;
        if (this.arch.equals(((BuildIdMappingForArch) other).arch)) {
            BuildIdMappingForArch that = (BuildIdMappingForArch) other;
            if (this.libraryName.equals(that.libraryName) && this.buildId.equals(that.buildId)) {
                return equal;
            }
        }
        equal = false;
        return equal;
    }

    /**
     * Uses the same 1000003 mixing as the other crash records: XOR in one field's hash, multiply,
     * and repeat, leaving the last field unmultiplied.
     */
    public final int hashCode() {
        return ((((this.arch.hashCode() ^ 1000003) * 1000003) ^ this.libraryName.hashCode()) * 1000003) ^ this.buildId.hashCode();
    }

    public final String toString() {
        return StringFormatter.format(
                new StringBuilder("BuildIdMappingForArch{arch=").append(this.arch).append(", libraryName=").append(this.libraryName)
                        .append(", buildId="),
                this.buildId,
                "}");
    }
}
