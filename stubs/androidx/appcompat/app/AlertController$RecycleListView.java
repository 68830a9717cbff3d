// Stand-in for androidx.appcompat.app.AlertController.RecycleListView (AndroidX AppCompat), under the binary name the code imports: the list view of an
// alert dialog's items.
package androidx.appcompat.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Unlike AppCompat, this stub has no setHasDecor and reads no padding attributes for the no-button
 * cases.
 */
public class AlertController$RecycleListView extends ListView {
    public AlertController$RecycleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
