// Stand-in for a part of mp4parser (org.mp4parser).
package samples;

import org.mp4parser.muxer.Sample;

/**
 * A media sample that the MP4 writer copies into the mdat box.
 */
public interface MediaSample extends Sample {
}
