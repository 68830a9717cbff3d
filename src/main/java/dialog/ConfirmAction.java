package dialog;

import com.google.android.material.snackbar.Snackbar;

/** What happens when an undo snackbar goes away: runTask(event), event 1 = its undo was clicked. */
public abstract class ConfirmAction extends Snackbar.Callback {
}
