// Stand-in for a part of AndroidX RecyclerView.
package recycler;

import android.view.View;

/**
 * Child view edges along the list's scroll axis.
 */
public interface OrientationHelper {
    int getTotalSpace();

    int getDecoratedStart(View view);

    int getDecoratedEnd(View view);

    int getStartAfterPadding();
}
