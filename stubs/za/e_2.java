// Stand-in for a class of Google DataTransport / Firebase / Play services under the obfuscated name the code uses: OnFailureListener.
package za;

/** Told when a task failed. */
public interface e_2 {
    void d(Exception error);
}
