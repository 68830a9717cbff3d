/*
 * A plain mutable holder without logic. The two int fields start at -1 and the Object fields at
 * null.
 */
package util;

/**
 * What leaving fullscreen restores: the toolbar's visibility and the window's system bars; -1
 * marks nothing saved.
 */
public final class WindowState {
    public Object window;
    public Object searchView;
    public Object toolbarVisible;
    public int savedBarsBehavior = -1;
    public int savedSystemUiVisibility = -1;
}
