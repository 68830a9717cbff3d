// Stand-in for a part of AndroidX Media3.
package bundle;

import android.os.Bundle;

/**
 * Rebuilds a Bundleable from its Bundle.
 */
public interface BundleCreator {
    Bundleable fromBundle(Bundle bundle);
}
