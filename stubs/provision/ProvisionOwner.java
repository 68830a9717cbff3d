// Stand-in for a part of AndroidX Media3 (DRM).
package provision;

/**
 * The owner of a provisioning exchange.
 */
public interface ProvisionOwner {
}
