// Stand-in for a part of Firebase Installations.
package installations;

/**
 * Registration state of the app installation; stored by ordinal.
 */
public enum InstallationStatus {
    ATTEMPT_MIGRATION,
    NOT_GENERATED,
    UNREGISTERED,
    REGISTERED,
    REGISTER_ERROR
}
