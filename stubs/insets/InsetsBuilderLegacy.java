// Stand-in for a part of AndroidX Core.
package insets;

/**
 * Builds window insets the way API level Legacy allows.
 */
public final class InsetsBuilderLegacy {
}
