// Stand-in for a part of AndroidX RecyclerView.
package recycler;

/**
 * The state of a list during a layout pass.
 */
public final class ItemState {
}
