// Stand-in for a part of the Kotlin runtime.
package pb;

/**
 * The continuation of a suspended call.
 */
public interface c_2 {
    void resumeWith(Object result);
}
