// Stand-in for a part of mp4parser (org.mp4parser).
package iso;

import org.mp4parser.BasicContainer;

import java.nio.channels.ReadableByteChannel;

/**
 * The top-level boxes of an MP4 file, read from source.
 */
public final class IsoFile extends BasicContainer {
    /**
     * Nothing here parses source, unlike mp4parser, whose IsoFile constructor reads the boxes.
     */
    public ReadableByteChannel source;
}
