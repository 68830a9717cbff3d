// Stand-in for a part of AndroidX Media3.
package app.media.track;

/** A group of tracks of one kind (type: 1 audio, 2 video, 3 text) the player can pick among. */
public final class TrackGroup {
    public final int type;
    public final int length;

    public TrackGroup(int type, int length) {
        this.type = type;
        this.length = length;
    }
}
