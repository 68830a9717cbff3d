// Stand-in for androidx.recyclerview.widget.GridLayoutManager (AndroidX RecyclerView): lays a RecyclerView's items out in rows of spanCount cells
// (made from a layout's app:layoutManager/app:spanCount).
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(VERTICAL);
        this.spanCount = spanCount;
    }
}
