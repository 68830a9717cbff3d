package privacy;

/**
 * Whether privacy options must be offered to the user.
 */
public enum PrivacyStatus {
    UNKNOWN,
    REQUIRED,
    NOT_REQUIRED
}
