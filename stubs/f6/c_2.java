// Stand-in for a part of Firebase (components, data transport) under the obfuscated name the code uses: Priority of a transport event.
package f6;

public enum c_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
