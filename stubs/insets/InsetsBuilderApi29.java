// Stand-in for a part of AndroidX Core.
package insets;

/**
 * Builds window insets the way API level Api29 allows.
 */
public final class InsetsBuilderApi29 {
}
