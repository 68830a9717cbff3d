package le;

/**
 * A controller that reacts to the configuration it is given.
 */
public interface ConfigListener {
}
