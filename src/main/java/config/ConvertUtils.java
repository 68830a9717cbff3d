package config;

/**
 * The layout variants the browser screen reads, by name, as the app's feature flags.
 */
public class ConvertUtils {
    public static int getVariant(String name) {
        return convert.ConvertUtils.getFeatureFlag(name);
    }

    public static int getRemoteVariant(String name) {
        return convert.ConvertUtils.getFeatureFlag(name);
    }
}
