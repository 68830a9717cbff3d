/*
 * Has a single constant, so UTF-8 is the only choice.
 */
package le;

/**
 * The charset a configuration file is read in.
 */
public enum ParseConfig {
    UTF_8
}
