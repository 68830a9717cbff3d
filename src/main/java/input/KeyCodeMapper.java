/*
 * Two independent lookups: the policy switch throws on any unknown text, and the keypad mapping
 * shifts codes down by one except for the two action keys.
 */
package input;

/**
 * Maps stored setting names and pin keypad codes to the numbers the code switches on.
 */
public abstract class KeyCodeMapper {

    /**
     * The ad-block list update policy as stored by its list preference: WIFI 1, ANY 2, NEVER 3.
     * Any other text throws, so the caller keeps its default.
     */
    public static int parseInt(String policy) {
        // A null policy throws NullPointerException, since a string switch calls hashCode.
        switch (policy) {
            case "WIFI":
                return 1;
            case "ANY":
                return 2;
            case "NEVER":
                return 3;
            default:
                throw new IllegalArgumentException("No policy " + policy);
        }
    }

    /**
     * Keypad codes 1 to 10 are the digits 0 to 9, 11 is delete (-1) and 12 forgot (-2).
     */
    public static int toKeyValue(int keyCode) {
        switch (keyCode) {
            case 11:
                return -1;
            case 12:
                return -2;
            default:
                // Key 1 maps to 0 and key 10 to 9.
                return keyCode - 1;
        }
    }
}
