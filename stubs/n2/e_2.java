// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: a listener handed one value.
package n2;

public interface e_2 {
    void a(Object value);
}
