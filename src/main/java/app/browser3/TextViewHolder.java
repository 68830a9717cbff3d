/*
 * Holds a single text row; the caller assigns its TextView after construction.
 */
package app.browser3;

import android.view.View;
import android.widget.TextView;

import recycler.ItemViewHolder;

public final class TextViewHolder extends ItemViewHolder {
    public TextView textView;

    public TextViewHolder(View view) {
        super(view);
    }
}
