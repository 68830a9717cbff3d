// Stand-in for a class of AndroidX Media3 (session) under the obfuscated name the code uses: ListenerSet.Event.
package u1;

/** An event sent to each listener of a set. */
public interface o_2 {
    void c(Object listener);
}
