// Stand-in for a part of Glide.
package factory;

/**
 * Builds a new instance from the state it holds.
 */
public interface InstanceFactory {
    Object buildState();
}
