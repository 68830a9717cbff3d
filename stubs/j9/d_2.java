// Stand-in for the consent service's PrivacyOptionsRequirementStatus: whether a privacy options entry must be offered.
package j9;

public enum d_2 {
    UNKNOWN,
    NOT_REQUIRED,
    REQUIRED
}
