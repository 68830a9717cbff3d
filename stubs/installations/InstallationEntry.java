// Stand-in for a part of Firebase Installations.
package installations;

/**
 * The persisted installation: id, state, tokens and their times.
 */
public final class InstallationEntry {
    public final String fid;
    public final InstallationStatus status;
    public final String authToken;
    public final String refreshToken;
    public final long tokenCreationEpochInSecs;
    public final long expiresInSecs;
    public final String fisError;

    public InstallationEntry(final String fid, final InstallationStatus status, final String authToken, final String refreshToken,
                             final long tokenCreationEpochInSecs, final long expiresInSecs, final String fisError) {
        this.fid = fid;
        this.status = status;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.expiresInSecs = expiresInSecs;
        this.fisError = fisError;
    }
}
