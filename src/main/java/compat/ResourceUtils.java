package compat;

/**
 * util.ResourceUtils under the name the browser screen uses.
 */
public final class ResourceUtils extends util.ResourceUtils {
}
