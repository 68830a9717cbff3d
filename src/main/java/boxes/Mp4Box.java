package boxes;

import org.mp4parser.Box;

/**
 * A box that the MP4 writer writes out.
 */
public interface Mp4Box extends Box {
}
