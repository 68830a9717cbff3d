// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: PlaylistTimeline, I the timelines of its items.
package y1;

import app.media.track.j1_2;

public abstract class m1_2 extends j1_2 {
    public j1_2[] I;
}
