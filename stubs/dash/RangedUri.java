// Stand-in for a part of AndroidX Media3 (DASH).
package dash;

/**
 * A segment address, relative to the base url.
 */
public final class RangedUri {
    public final String referenceUri;

    public RangedUri(String referenceUri) {
        this.referenceUri = referenceUri;
    }
}
