// Stand-in for a part of AndroidX RecyclerView.
package recycler;

/**
 * The adapter's item count as the list's layout pass sees it.
 */
public class LayoutState {
    public int itemCount;

    /**
     * Always returns itemCount; RecyclerView's State gives a different count during pre-layout.
     */
    public int getItemCount() {
        return this.itemCount;
    }
}
