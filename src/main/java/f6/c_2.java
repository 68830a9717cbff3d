package f6;

/**
 * Stand-in for a part of Firebase (components, data transport) under the obfuscated name the code uses: Priority of a transport event.
 */
public enum c_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
