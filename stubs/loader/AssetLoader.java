// Stand-in for a part of Glide.
package loader;

import android.content.res.AssetManager;

/**
 * Loads files from the app's assets through a fetcher factory.
 */
public final class AssetLoader implements SourceLoader {
    public final AssetManager assetManager;
    public final AssetSourceFactory factory;

    public AssetLoader(final AssetManager assetManager, final AssetSourceFactory factory) {
        this.assetManager = assetManager;
        this.factory = factory;
    }
}
