package bundle;

import android.os.Bundle;

/**
 * Rebuilds a Bundleable from its Bundle.
 */
public interface BundleCreator {
    Bundleable fromBundle(Bundle bundle);
}
