// Stand-in for a part of Firebase (components, data transport) under the obfuscated name the code uses: a future of a delegating executor, completed
// once with a value or an error.
package y9;

public final class g_2 extends u.h_2 {
    public static final int F = 0;
    public Object value;
    public Throwable error;
    public boolean done;

    @Override
    public synchronized boolean i(Object value) {
        if (this.done) {
            return false;
        }
        this.done = true;
        this.value = value;
        return true;
    }

    @Override
    public synchronized boolean j(Throwable error) {
        if (this.done) {
            return false;
        }
        this.done = true;
        this.error = error;
        return true;
    }
}
