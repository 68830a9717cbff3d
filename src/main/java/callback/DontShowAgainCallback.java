package callback;

import app.dialog.DismissCallback;

/**
 * Told whether the user ticked "don't show again" when a dialog closes.
 */
public interface DontShowAgainCallback extends DismissCallback {
}
