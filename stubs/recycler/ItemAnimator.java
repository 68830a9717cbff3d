// Stand-in for a part of AndroidX RecyclerView.
package recycler;

/**
 * Animates a list's item changes; isRunning tells whether an animation is under way.
 */
public abstract class ItemAnimator {
    public abstract boolean isRunning();
}
