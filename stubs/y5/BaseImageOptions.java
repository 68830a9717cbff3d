// Stand-in for Glide's base request options under the obfuscated name the code uses: the cache strategy and transformation a request asks for.
package y5;

import m5.CachePolicies;
import t5.CircleTransform;

public class BaseImageOptions {
    public CachePolicies cacheStrategy;
    public CircleTransform transform;

    public final BaseImageOptions withCacheStrategy(CachePolicies strategy) {
        this.cacheStrategy = strategy;
        return this;
    }

    public final BaseImageOptions withTransform(CircleTransform transform) {
        this.transform = transform;
        return this;
    }
}
