// Stand-in for a part of a bundled text parser library.
package le;

/**
 * Options of the text subtitle parser; c is the default.
 */
public final class s0_2 {
    public static final s0_2 c = new s0_2();
}
