package drawer;

import app.ui.search.ViewListenerAdapter;

/**
 * A listener of both drawers of the main screen, the start (menu, tabs) and the end (bookmarks)
 * one.
 */
public abstract class StartAndEndEdgesDrawerListener extends ViewListenerAdapter {
}
