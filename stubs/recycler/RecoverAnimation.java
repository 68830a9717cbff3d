// Stand-in for a part of AndroidX RecyclerView.
package recycler;

/**
 * The animation that brings a swiped or dragged item back; overridden when a new gesture took
 * the item, ended when it finished.
 */
public final class RecoverAnimation {
    public ItemViewHolder viewHolder;
    public boolean overridden;
    public boolean ended;
}
