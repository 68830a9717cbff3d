package insets;

import android.view.WindowInsets;

/**
 * Builds window insets the way API level Legacy allows.
 */
public final class InsetsBuilderLegacy {
    public WindowInsets insets;
}
