package pc;

import ads.layer.AdLayer;

/**
 * An ad layer that requests its ad from the ad service.
 */
public interface AdLoader extends AdLayer {
}
