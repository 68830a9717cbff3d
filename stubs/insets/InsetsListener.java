// Stand-in for a part of AndroidX Core.
package insets;

/**
 * Marks an object that builds or receives window insets.
 */
public interface InsetsListener {
}
