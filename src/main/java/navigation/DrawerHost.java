package navigation;

/**
 * The activity that holds the side drawers.
 */
public interface DrawerHost {
    void unlockDrawers();
}
