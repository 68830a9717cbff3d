/*
 * Single-method hook that maps one path string to another.
 */
package app.ui.viewer;

public interface PathResolver {
    String resolvePath(String path);
}
