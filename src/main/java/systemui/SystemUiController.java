/*
 * Holds mutable saved-state fields only; a new instance starts with every field at its
 * nothing-saved value, both ints at -1 and the references null.
 */
package systemui;

/**
 * What full-screen video changes on the window and what leaving it restores: the toolbar holder
 * (searchBar, an app.browser6.SearchViewState) and whether it was visible (null: nothing saved),
 * the window, and its system bars (savedBarsBehavior on API 30+, savedUiVisibility before; -1:
 * nothing saved).
 */
public final class SystemUiController {
    public Object searchBar;
    public Boolean searchBarWasVisible;
    public Object window;
    public int savedBarsBehavior = -1;
    public int savedUiVisibility = -1;
}
