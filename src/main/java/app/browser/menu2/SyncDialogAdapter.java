/*
 * Feeds the SyncDialogItems entries to a list, rendering each as a TextView label with its icon at
 * the start edge.
 */
package app.browser.menu2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import util.ResourceUtils;

import valnonix.apps.vd.R;

public final class SyncDialogAdapter extends BaseAdapter {
    /**
     * Must be set before getView runs without a view to reuse, because inflation reads it.
     */
    public Context context;

    @Override
    public int getCount() {
        return SyncDialogItems.items.size();
    }

    @Override
    public Object getItem(int position) {
        return SyncDialogItems.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View actualConvertView = convertView;

        if (actualConvertView == null) {
            final LayoutInflater inflater = LayoutInflater.from(context);
            actualConvertView = inflater.inflate(R.layout.browser_vc_bookmarks_sync_dialog_row, null);
        }

        MenuItem2 item = SyncDialogItems.items.get(position);
        // The inflated row root is cast straight to TextView, so the row layout's root must be
        // one.
        final TextView textView = (TextView) actualConvertView;
        textView.setText(item.label);
        // An iconRes of -1 means no icon; a null drawable from ResourceUtils also leaves the row
        // bare.
        if (item.iconRes != -1) {
            final Context context = textView.getContext();
            final Drawable iconDrawable = ResourceUtils.getDrawable(context, item.iconRes);
            if (iconDrawable != null) {
                // Only the start slot of the start, top, end, bottom array is replaced; the other
                // three are kept.
                final Drawable[] cd = textView.getCompoundDrawablesRelative();
                cd[0] = iconDrawable;
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        cd[0], cd[1], cd[2], cd[3]);
            }
        }

        return actualConvertView;
    }
}
