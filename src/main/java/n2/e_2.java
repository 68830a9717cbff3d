package n2;

/**
 * Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: a listener handed one value.
 */
public interface e_2 {
    void a(Object value);
}
