// Stand-in for a part of mp4parser (org.mp4parser).
package paths;

import org.mp4parser.Box;
import org.mp4parser.Container;
import org.mp4parser.tools.Path;

import java.util.List;

/**
 * Boxes found under a container by a path of box types, such as "mdia[0]/minf[0]/stbl[0]"; an
 * index picks one of several boxes of a type, and "." in a type matches any letter.
 */
public final class BoxPath {
    /** The first box the path reaches, or null. */
    public static Box find(Container container, String path) {
        return Path.getPath(container, path);
    }

    /** The first box the path reaches, or null when the container has none there. */
    public static Box findRequired(Container container, String path) {
        return Path.getPath(container, path);
    }

    /** Every box the path reaches; with firstOnly, at most the first. */
    public static List findAll(Container container, String path, boolean firstOnly) {
        List<Box> boxes = Path.getPaths(container, path);
        return firstOnly && boxes.size() > 1 ? boxes.subList(0, 1) : boxes;
    }
}
