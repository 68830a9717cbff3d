package insets;

import android.view.WindowInsets;

/**
 * Builds window insets the way API level Api30 allows.
 */
public final class InsetsBuilderApi30 {
    public WindowInsets insets;
}
