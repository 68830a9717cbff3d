// Stand-in for a part of Material Components.
package navigation;

/**
 * Presents a navigation menu through its adapter.
 */
public class NavigationPresenter {
    public NavigationAdapter adapter;
    public NavigationMenu menu;
    public int updateCount;

    public void updateMenuView() {
        // Counts only; the adapter is not updated.
        this.updateCount++;
    }
}
