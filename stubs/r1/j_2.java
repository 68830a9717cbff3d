// Stand-in for a class of AndroidX Media3 (session) under the obfuscated name the code uses: Bundleable.
package r1;

/** A value that can be written to a Bundle. */
public interface j_2 {
}
