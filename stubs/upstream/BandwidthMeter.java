// Stand-in for a part of AndroidX Media3.
package upstream;

/**
 * Estimates the network bandwidth.
 */
public interface BandwidthMeter {
}
