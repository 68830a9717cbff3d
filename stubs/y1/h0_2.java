// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: a playlist item holder, c its timeline.
package y1;

import app.media.track.j1_2;

public final class h0_2 {
    public j1_2 c;
}
