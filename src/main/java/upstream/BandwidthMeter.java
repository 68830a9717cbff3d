package upstream;

/**
 * Estimates the network bandwidth.
 */
public interface BandwidthMeter {
}
