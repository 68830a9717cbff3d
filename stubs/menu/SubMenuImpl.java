// Stand-in for a part of AndroidX AppCompat.
package menu;

/**
 * A sub-menu opened from an item of its parent menu.
 */
public final class SubMenuImpl extends MenuImpl {
    public static final class Item {
        public int id;
    }

    public final MenuImpl parent;
    public final Item item;

    public SubMenuImpl(final MenuImpl parent, final Item item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public final MenuImpl getRootMenu() {
        return this.parent.getRootMenu();
    }
}
