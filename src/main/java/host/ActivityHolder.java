/*
 * Joins the three activity views into one type and adds the drawer toggle.
 */
package host;

/**
 * The main activity as content views reach it: its drawer toggles on the menu key and the home
 * button.
 */
public interface ActivityHolder extends hg.ActivityHolder, ActivityHost, HostActivity {
    void toggleDrawer();
}
