/*
 * Holds no logic. drawerState and helper are null until whoever shows the panel sets them.
 */
package app.drawer;

import app.ui.list.DownloadAdapter;

/**
 * The found-media panel as page loads see it: while it shows, drawerState is its dialog and
 * helper its list.
 */
public abstract class SubscribeInfo {
    public Object drawerState;
    public DownloadAdapter helper;

    /** Opens the panel with the current tab's found media. */
    public abstract void show();
}
