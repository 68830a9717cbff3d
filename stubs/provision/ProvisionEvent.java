// Stand-in for a part of AndroidX Media3 (DRM).
package provision;

/**
 * An event of a provisioning exchange.
 */
public final class ProvisionEvent {
}
