/*
 * Adds nothing to comparators.TrackComparator, so downloads sort by ascending id.
 */
package c0;

/** The downloads list's order (comparators.TrackComparator under its obfuscated name). */
public final class h_2 extends comparators.TrackComparator {
    public h_2(Object unused) {
        super(unused);
    }
}
