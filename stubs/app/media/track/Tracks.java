// Stand-in for a part of AndroidX Media3.
package app.media.track;

import java.util.List;

/** The track groups of what the player plays. */
public final class Tracks {
    public final List<TrackGroupInfo> groups;

    public Tracks(List<TrackGroupInfo> groups) {
        this.groups = groups;
    }

    public List<TrackGroupInfo> getGroups() {
        return groups;
    }
}
