/*
 * Adds onReset to the four DrawerLayout.DrawerListener callbacks that an implementer must provide.
 */
package events;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Listener of a drawer: slides, opening (attached), closing (detached) and state resets.
 */
public interface ViewEventListener extends DrawerLayout.DrawerListener {
    void onReset();
}
