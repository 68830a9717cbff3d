/*
 * Has only the context constructor, so it uses Dialog's default theme.
 */
package popup;

import android.app.Dialog;
import android.content.Context;

/**
 * The window of an in-app prompt (rate us, share).
 */
public class PopupDialog extends Dialog {
    public PopupDialog(Context context) {
        super(context);
    }
}
