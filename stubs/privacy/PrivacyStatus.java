// Stand-in for the consent service's privacy options requirement: whether privacy options must be offered to the user.
package privacy;

public enum PrivacyStatus {
    UNKNOWN,
    REQUIRED,
    NOT_REQUIRED
}
