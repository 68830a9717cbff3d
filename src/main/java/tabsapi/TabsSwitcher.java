/*
 * Declares three calls: a visibility query, plus show and hide.
 */
package tabsapi;

/**
 * Shows and hides the tab switcher (the tab panel or the tabs drawer).
 */
public interface TabsSwitcher {
    boolean isTabsShown();

    void showTabs();

    void hideTabs();
}
