// Stand-in for a part of mp4parser (org.mp4parser).
package boxes;

import org.mp4parser.Box;

/**
 * A box that the MP4 writer writes out.
 */
public interface Mp4Box extends Box {
}
