// Stand-in for a part of AndroidX Media3.
package subtitle;

/**
 * Where subtitle output starts, and whether the chunks before it are sent too.
 */
public final class SeekPoint {
    public long timeUs;
    public boolean includeEarlier;
}
