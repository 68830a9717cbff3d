// Stand-in for a part of AndroidX AppCompat.
package app.executor;

import android.content.DialogInterface;

/**
 * Controls the views of one alert dialog.
 */
public final class AlertDialogController {
    public final DialogInterface dialog;

    public AlertDialogController(final DialogInterface dialog) {
        this.dialog = dialog;
    }
}
