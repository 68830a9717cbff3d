package j9;

/**
 * Whether a privacy options entry must be offered to the user.
 */
public enum d_2 {
    UNKNOWN,
    NOT_REQUIRED,
    REQUIRED
}
