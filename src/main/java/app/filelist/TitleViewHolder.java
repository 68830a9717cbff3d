/*
 * Row view holder whose title view is assigned after construction, not by the constructor.
 */
package app.filelist;

import android.view.View;
import android.widget.TextView;

import h4.h1_2;

public final class TitleViewHolder extends h1_2 {
    public TextView title;

    public TitleViewHolder(View itemView) {
        super(itemView);
    }
}
