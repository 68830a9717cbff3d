// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: SphericalGLSurfaceView: D/E the current texture and
// surface, a the listeners told of a new surface.
package q2;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import java.util.concurrent.CopyOnWriteArrayList;

public final class k_2 {
    public SurfaceTexture D;
    public Surface E;
    public final CopyOnWriteArrayList a = new CopyOnWriteArrayList();
}
