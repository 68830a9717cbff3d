// Stand-in for a part of AndroidX RecyclerView.
package h4;

import android.view.View;

/** The list row base under its obfuscated name (recycler.ItemViewHolder). */
public class h1_2 extends recycler.ItemViewHolder {
    public h1_2(View itemView) {
        super(itemView);
    }
}
