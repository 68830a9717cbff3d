// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: a holder whose current value c() gives.
package u1;

public abstract class v_2 {
    public abstract Object c();
}
