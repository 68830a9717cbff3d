// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: a listener event carrying a value.
package y1;

import app.media.track.u1_2;

public final class e0_2 {
    public final u1_2 value;

    public e0_2(u1_2 value) {
        this.value = value;
    }
}
