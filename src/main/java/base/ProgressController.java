/*
 * Plain holder of a progress bar reference and a visibility flag, which other classes set and
 * read.
 */
package base;

import android.widget.ProgressBar;

/**
 * The toolbar's page-load progress bar and whether the current screen may show it.
 */
public final class ProgressController {
    public ProgressBar progressBar;
    public boolean visible;
}
