// Stand-in for a part of AndroidX AppCompat.
package widget;

import menu.MenuItemImpl;

/**
 * Shows a toolbar's expanded action view; expandedItem is the item whose view is expanded.
 */
public final class ExpandedItemPresenter {
    public MenuItemImpl expandedItem;
}
