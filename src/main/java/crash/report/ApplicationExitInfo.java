/*
 * Holds one process-exit record as an immutable value, with field-wise equality, a matching hash
 * and a readable string. Only traceFile and buildIdMapping are compared null-safely. processName
 * is dereferenced in equals and hashCode, so a null name makes them throw NullPointerException.
 * The hash mixes every field that equals compares, so equal records hash alike.
 */
package crash.report;

public final class ApplicationExitInfo extends BalanceBundler {
    public final int pid;
    public final String processName;
    public final int reasonCode;
    public final int importance;
    public final long pss;
    public final long rss;
    public final long timestamp;
    public final String traceFile;
    public final ViewHolder buildIdMapping;

    public ApplicationExitInfo(
            int pid, String processName, int reasonCode, int importance, long pss, long rss, long timestamp, String traceFile, ViewHolder buildIdMapping) {
        this.pid = pid;
        this.processName = processName;
        this.reasonCode = reasonCode;
        this.importance = importance;
        this.pss = pss;
        this.rss = rss;
        this.timestamp = timestamp;
        this.traceFile = traceFile;
        this.buildIdMapping = buildIdMapping;
    }

    public final boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BalanceBundler)) {
            return false;
        }
        BalanceBundler other = (BalanceBundler) obj;
        if (this.pid != ((ApplicationExitInfo) other).pid) {
            return false;
        }
        ApplicationExitInfo that = (ApplicationExitInfo) other;
        if (this.processName.equals(that.processName)
                && this.reasonCode == that.reasonCode
                && this.importance == that.importance
                && this.pss == that.pss
                && this.rss == that.rss
                && this.timestamp == that.timestamp) {
            String traceFile = this.traceFile;
            String otherTraceFile = that.traceFile;
            // Null-safe comparison: two null trace files count as equal, while null against
            // non-null does not.
            if (traceFile != null ? traceFile.equals(otherTraceFile) : otherTraceFile == null) {
                ViewHolder buildIdMapping = this.buildIdMapping;
                ViewHolder otherBuildIdMapping = that.buildIdMapping;
                if (buildIdMapping != null ? buildIdMapping.equals(otherBuildIdMapping) : otherBuildIdMapping == null) {
                    return equal;
                }
            }
        }
        equal = false;
        return equal;
    }

    public final int hashCode() {
        long pss = this.pss;
        long rss = this.rss;
        long timestamp = this.timestamp;
        // Each field is XORed into the running value, which is then multiplied by 1000003. Longs
        // are folded to int by XORing their high and low 32 bits; for example, pss 0x100000002
        // folds to 1 ^ 2 = 3.
        int hashCode = (((((((((((((this.pid ^ 1000003) * 1000003)
                                                ^ this.processName.hashCode()) * 1000003)
                                        ^ this.reasonCode) * 1000003)
                                ^ this.importance) * 1000003)
                        ^ ((int) (pss ^ (pss >>> 32)))) * 1000003)
                ^ ((int) (rss ^ (rss >>> 32)))) * 1000003)
                ^ ((int) (timestamp ^ (timestamp >>> 32)))) * 1000003;
        String traceFile = this.traceFile;
        int mappingHash = 0;
        // A null trace file or mapping contributes 0, which matches equals treating two nulls as
        // equal; the mapping's hash is XORed in last with no further multiply.
        int hashCode2 = (hashCode ^ (traceFile == null ? 0 : traceFile.hashCode())) * 1000003;
        ViewHolder buildIdMapping = this.buildIdMapping;
        if (buildIdMapping != null) {
            mappingHash = buildIdMapping.hashCode();
        }
        return hashCode2 ^ mappingHash;
    }

    public final String toString() {
        // The mapping is labelled buildIdMappingForArch although the field is buildIdMapping, so
        // match logged output against that label.
        return "ApplicationExitInfo{pid=" + this.pid + ", processName=" + this.processName + ", reasonCode=" + this.reasonCode
                + ", importance=" + this.importance + ", pss=" + this.pss + ", rss=" + this.rss + ", timestamp=" + this.timestamp
                + ", traceFile=" + this.traceFile + ", buildIdMappingForArch=" + this.buildIdMapping + "}";
    }
}
