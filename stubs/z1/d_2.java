// Stand-in for a part of AndroidX Concurrent futures.
package z1;

/**
 * Tag type naming the deferred-to-future conversion.
 */
public final class d_2 {
}
