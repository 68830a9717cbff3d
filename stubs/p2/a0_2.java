// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: VideoRendererEventListener.EventDispatcher, b its
// listener.
package p2;

public final class a0_2 {
    public Object b;
}
