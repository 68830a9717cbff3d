// Stand-in for the AbstractResolvableFuture of AndroidX Concurrent under the obfuscated name the code uses: i completes it with a value, j with an
// error.
package u;

public abstract class h_2 {
    public abstract boolean i(Object value);

    public abstract boolean j(Throwable error);
}
