// Stand-in for a part of AndroidX Media3.
package codec;

/**
 * A decoder that failed to initialise, with the codec it was tried on.
 */
public class DecoderInitError extends Exception {
    public final CodecInfo codecInfo;

    public DecoderInitError(Throwable cause, CodecInfo codecInfo) {
        super(cause);
        this.codecInfo = codecInfo;
    }
}
