/*
 * Passes counts and items through to a private SyncDialogAdapter and uses positions as item ids.
 */
package share;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.browser.menu2.SyncDialogAdapter;

/** The rows of the bookmark sync dialog (SyncDialogAdapter); context is set before the dialog shows. */
public final class ShareTargetAdapter extends BaseAdapter {
    public Context context;
    private final SyncDialogAdapter rows = new SyncDialogAdapter();

    @Override
    public int getCount() {
        return rows.getCount();
    }

    @Override
    public Object getItem(int position) {
        return rows.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Context is copied before each row is built, so rows use whichever context was set last;
        // a null context reaches the rows unchanged.
        rows.context = context;
        return rows.getView(position, convertView, parent);
    }
}
