// Stand-in for a part of Firebase Installations.
package entries;

import installations.InstallationEntry;
import installations.InstallationStatus;

/**
 * Builds an InstallationEntry; build refuses while the status is unset.
 */
public final class InstallationEntryBuilder {
    public final int kind;
    public String fid;
    public InstallationStatus registrationStatus;
    public String authToken;
    public String refreshToken;
    public long tokenCreationEpochInSecs;
    public long expiresInSecs;
    public String fisError;

    public InstallationEntryBuilder(final int kind) {
        this.kind = kind;
    }

    public final void setRegistrationStatus(final InstallationStatus status) {
        if (status == null) {
            throw new NullPointerException("Null registrationStatus");
        }
        this.registrationStatus = status;
    }

    public final InstallationEntry build() {
        // Only the status is checked here; the AutoValue builder also refuses unset expiresInSecs
        // and tokenCreationEpochInSecs.
        if (this.registrationStatus == null) {
            throw new IllegalStateException("Missing required properties: registrationStatus");
        }
        return new InstallationEntry(this.fid, this.registrationStatus, this.authToken, this.refreshToken, this.tokenCreationEpochInSecs,
                this.expiresInSecs, this.fisError);
    }
}
