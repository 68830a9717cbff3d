// Stand-in for a part of AndroidX Media3.
package upstream;

import java.io.IOException;

/**
 * A load that runs on a loader thread and can be cancelled.
 */
public interface Loadable {
    void cancelLoad();

    void load() throws IOException;
}
