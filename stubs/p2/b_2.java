// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: a video sink with its listener.
package p2;

public final class b_2 {
    public final f_2 a;

    public b_2(f_2 delegate) {
        this.a = delegate;
    }
}
