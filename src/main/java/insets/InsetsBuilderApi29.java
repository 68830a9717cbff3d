package insets;

import android.view.WindowInsets;

/**
 * Builds window insets the way API level Api29 allows.
 */
public final class InsetsBuilderApi29 {
    public WindowInsets insets;
}
