package provision;

/**
 * The owner of a provisioning exchange.
 */
public interface ProvisionOwner {
}
