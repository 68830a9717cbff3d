/*
 * The panel is set once in the constructor, and a touch outside it cancels the dialog.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog that shows one panel view, such as the list of media found on the page.
 */
public final class PanelDialog extends Dialog {
    public PanelDialog(Context context, View content) {
        super(context);
        setContentView(content);
        setCanceledOnTouchOutside(true);
    }
}
