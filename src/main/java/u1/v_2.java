package u1;

/**
 * Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: a holder whose current value c() gives.
 */
public abstract class v_2 {
    public abstract Object c();
}
