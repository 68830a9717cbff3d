// Stand-in for a part of a bundled text parser library.
package me;

/**
 * Settings of the subtitle parsers; b is the default.
 */
public final class q_2 {
    public static final q_2 b = new q_2();
}
