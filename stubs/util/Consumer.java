// Stand-in for a part of AndroidX Media3.
package util;

/**
 * Takes values one at a time.
 */
public interface Consumer {
    void accept(Object value);
}
