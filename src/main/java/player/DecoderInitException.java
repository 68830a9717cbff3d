/*
 * Decoder-initialization error that passes the IllegalStateException raised during setup, together
 * with the codec info involved, to DecoderInitError.
 */
package player;

import codec.CodecInfo;
import codec.DecoderInitError;

@SuppressWarnings("serial")
public final class DecoderInitException extends DecoderInitError {

	public DecoderInitException(final IllegalStateException throwable, final CodecInfo mediaCodecInfo) {
        super(throwable, mediaCodecInfo);
    }
}
