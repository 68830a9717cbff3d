// Stand-in for a part of AndroidX Concurrent futures.
package u;

/**
 * The future handed out by the adapter; b holds its outcome.
 */
public final class k_2 {
    public final i_2 a;
    public final l_2 b = new l_2();

    public k_2(i_2 completer) {
        this.a = completer;
    }
}
