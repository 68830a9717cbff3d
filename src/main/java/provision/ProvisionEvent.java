package provision;

/**
 * An event of a provisioning exchange.
 */
public final class ProvisionEvent {
}
