// Stand-in for a class of AndroidX Media3 (session) under the obfuscated name the code uses: Consumer.
package u1;

/** Takes a value. */
public interface e_2 {
    void b(Object value);
}
