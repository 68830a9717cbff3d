// Stand-in for a part of AndroidX AppCompat.
package app.executor;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

/**
 * An alert dialog's buttons and the messages their clicks post; the handler then dismisses the
 * dialog (message 1).
 */
public final class DialogHolder {
    public final DialogInterface dialog;
    public final Handler handler;
    public Button positiveButton;
    public Button negativeButton;
    public Button neutralButton;
    public Message positiveMessage;
    public Message negativeMessage;
    public Message neutralMessage;

    public DialogHolder(final DialogInterface dialog, final Handler handler) {
        this.dialog = dialog;
        this.handler = handler;
    }
}
