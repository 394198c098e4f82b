package builders;

import app.push.InstallationEntry;
import app.push.InstallationStatus;

/**
 * Builds an InstallationEntry field by field. kind tells builders made for different entries apart.
 */
public final class EntryBuilder {

    public final int kind;

    public String fid;
    public String authToken;
    public String refreshToken;
    public long tokenCreationEpochInSecs;
    public long expiresInSecs;
    public String fisError;

    private InstallationStatus status;

    public EntryBuilder(int kind) {
        this.kind = kind;
    }

    public void setStatus(InstallationStatus status) {
        if (status == null) {
            throw new NullPointerException("Null registrationStatus");
        }
        this.status = status;
    }

    /** The entry; the status must have been set. */
    public InstallationEntry build() {
        if (status == null) {
            throw new IllegalStateException("Missing required properties: registrationStatus");
        }
        return new InstallationEntry(fid, status, authToken, refreshToken, tokenCreationEpochInSecs, expiresInSecs, fisError);
    }
}
