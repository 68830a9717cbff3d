// Stand-in for a part of AndroidX AppCompat.
package menu;

/**
 * A menu, possibly a sub-menu of a root menu; close closes it and, when asked, its whole tree.
 */
public class MenuImpl {
    public boolean closed;

    public MenuImpl getRootMenu() {
        return this;
    }

    public void close(final boolean allMenusAreClosing) {
        // Unlike AppCompat, no presenter is told.
        this.closed = true;
    }
}
