package exo;

/**
 * Counters of a renderer's decoder.
 */
public final class DecoderStats {
    public int renderedOutputBufferCount;
}
