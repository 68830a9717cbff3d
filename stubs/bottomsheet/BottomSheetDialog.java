// Stand-in for a part of Material Components.
package bottomsheet;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog shown as a sheet from the bottom; a touch outside cancels it when the theme says so.
 */
public class BottomSheetDialog extends Dialog {
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;
    public boolean canceledOnTouchOutsideSet;

    public BottomSheetDialog(final Context context) {
        super(context);
    }

    @Override
    public void setCancelable(final boolean cancelable) {
        super.setCancelable(cancelable);
        // Material also makes the sheet hideable or not to match, but this stub keeps only the
        // flag.
        this.cancelable = cancelable;
    }

    @Override
    public void setCanceledOnTouchOutside(final boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        if (cancel && !this.cancelable) {
            this.cancelable = true;
        }
        this.canceledOnTouchOutside = cancel;
        this.canceledOnTouchOutsideSet = true;
    }
}
