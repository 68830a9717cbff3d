// Stand-in for the publisher privacy treatment of the Google Mobile Ads SDK under the obfuscated name the code uses.
package s6;

public enum n_2 {
    DEFAULT,
    ENABLED
}
