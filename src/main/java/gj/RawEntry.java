package gj;

/**
 * An entry of the rule lists that tell which URLs the loader skips.
 */
public abstract class RawEntry {
}
