// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: a video sink listener, a the renderer told of video
// sizes.
package p2;

import app.media.track.u1_2;

public final class f_2 {
    public final Target a;

    public f_2(Target target) {
        this.a = target;
    }

    public interface Target {
        void B0(u1_2 videoSize);
    }
}
