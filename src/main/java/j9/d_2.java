package j9;

/**
 * Stand-in for the consent service's PrivacyOptionsRequirementStatus: whether a privacy options entry must be offered.
 */
public enum d_2 {
    UNKNOWN,
    NOT_REQUIRED,
    REQUIRED
}
