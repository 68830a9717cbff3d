// Stand-in for a part of AndroidX Media3.
package app.media.track;

import android.os.Bundle;

/**
 * Rebuilds a Bundleable from the Bundle it was saved into.
 */
public interface BundleableCreator {
    Bundleable fromBundle(Bundle bundle);
}
