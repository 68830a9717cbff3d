// Stand-in for a part of AndroidX Media3.
package app.media.track;

/**
 * A track group as the player reports it: which tracks it can play (trackSupported) and whether
 * it can switch between them while playing (adaptiveSupported).
 */
public final class TrackGroupInfo {
    public final TrackGroup group;
    public final boolean[] trackSupported;
    public final boolean adaptiveSupported;

    public TrackGroupInfo(TrackGroup group, boolean[] trackSupported, boolean adaptiveSupported) {
        this.group = group;
        this.trackSupported = trackSupported;
        this.adaptiveSupported = adaptiveSupported;
    }
}
