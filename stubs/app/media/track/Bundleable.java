// Stand-in for a part of AndroidX Media3.
package app.media.track;

import android.os.Bundle;

/**
 * An object that can be saved into a Bundle.
 */
public interface Bundleable {
    Bundle toBundle();
}
