// Stand-in for a part of AndroidX Concurrent futures.
package u;

/**
 * A future completed by set or j (failure); the first completion wins.
 */
public final class l_2 {
    public boolean done;
    public Object value;
    public Throwable failure;

    public synchronized boolean set(Object value) {
        if (this.done) return false;
        this.done = true;
        this.value = value;
        notifyAll();
        return true;
    }

    public synchronized boolean j(Throwable failure) {
        if (this.done) return false;
        this.done = true;
        this.failure = failure;
        notifyAll();
        return true;
    }
}
