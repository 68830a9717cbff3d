// Stand-in for a part of AndroidX Core.
package fonts;

/**
 * A font table entry: how many glyph sets it holds and whether it is enabled.
 */
public final class FontEntry {
    public int count;
    public boolean enabled;
}
