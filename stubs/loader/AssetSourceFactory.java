// Stand-in for a part of Glide.
package loader;

import android.content.res.AssetManager;

/**
 * Makes the fetcher of one asset path.
 */
public interface AssetSourceFactory {
    com.bumptech.glide.load.data.k_2 createAssetFetcher(AssetManager assetManager, String path);
}
