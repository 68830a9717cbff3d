// Stand-in for a part of AndroidX Media3.
package exo;

/**
 * Counters of a renderer's decoder.
 */
public final class DecoderStats {
    public int renderedOutputBufferCount;
}
