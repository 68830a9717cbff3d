// Stand-in for a part of the Google Mobile Ads SDK.
package b7;

/**
 * Where a controller's configuration comes from.
 */
public interface ConfigSource {
}
