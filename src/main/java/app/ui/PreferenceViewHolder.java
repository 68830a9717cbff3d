/*
 * A view holder that looks up the standard preference views once and caches them by id. It also
 * keeps the item's original background and, when a title view exists, its text colors.
 */
package app.ui;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import recycler.ItemViewHolder;

import valnonix.apps.vd.R;

public final class PreferenceViewHolder extends ItemViewHolder {
    public final Drawable background;
    public final SparseArray viewCache;
    public boolean dirty;
    public boolean selectable;
    public ColorStateList titleColors;

    public PreferenceViewHolder(View itemView) {
        super(itemView);
        viewCache = new SparseArray<>(4);

        final TextView title = (TextView) itemView.findViewById(android.R.id.title);
        viewCache.put(android.R.id.title, title);

        View child = itemView.findViewById(android.R.id.summary);
        viewCache.put(android.R.id.summary, child);

        child = itemView.findViewById(android.R.id.icon);
        viewCache.put(android.R.id.icon, child);

        child = itemView.findViewById(R.id.icon_frame);
        viewCache.put(R.id.icon_frame, child);

        child = itemView.findViewById(android.R.id.icon_frame);
        viewCache.put(android.R.id.icon_frame, child);

        background = itemView.getBackground();
        if (title != null) {
            // titleColors stays null when the layout has no title view.
            titleColors = title.getTextColors();
        }
    }

    public final View findCachedView(int id) {
        // A null entry, including one the constructor stored for a missing view, falls back to
        // findViewById. Only views that are found get cached, so a missing id is searched again on
        // every call.
        View v = (View) viewCache.get(id);
        if (v != null) {
            return v;
        }

        v = itemView.findViewById(id);
        if (v != null) {
            viewCache.put(id, v);
        }
        return v;
    }
}
