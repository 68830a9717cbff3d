/*
 * Holds the optional header row; the adapter assigns its title TextView after inflation and fills
 * it with headerTitle.
 */
package app.filelist;

import android.view.View;
import android.widget.TextView;

import recycler.ItemViewHolder;

public final class SimpleHeaderViewHolder extends ItemViewHolder
{
    public TextView titleView;

    public SimpleHeaderViewHolder(View view)
    {
        super(view);
    }
}
