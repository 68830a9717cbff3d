// Stand-in for a part of AndroidX Core.
package h0;

/**
 * A parsed font family: a provider request or a list of font files.
 */
public interface f_2 {
}
