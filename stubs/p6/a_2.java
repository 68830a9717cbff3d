// Stand-in for a class of Google DataTransport / Firebase / Play services under the obfuscated name the code uses: SynchronizationException.
package p6;

/** A database that could not be used. */
public final class a_2 extends RuntimeException {
    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
