package media2;

/**
 * SessionInfo subtype with no extra state; equality and hashing come from SessionInfo.
 */
public final class LegacySessionInfo extends SessionInfo {

    public LegacySessionInfo(String packageName, int pid, int uid) {
        super(packageName, pid, uid);
    }
}
