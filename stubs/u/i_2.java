// Stand-in for a part of AndroidX Concurrent futures.
package u;

/**
 * Completes a future from a callback: a is a tag naming the source, b the future, c the future
 * that tells the source about cancellation.
 */
public final class i_2 {
    public Object a;
    public k_2 b;
    public l_2 c;
}
