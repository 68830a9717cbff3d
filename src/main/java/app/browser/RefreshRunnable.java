/*
 * Periodic refresh step for a tabs controller: each run schedules the controller's showTabsTask
 * again one second later, then updates the current tab's preview and title.
 */
package app.browser;

import app.files.TaskRunnable;
import app.stream.StreamResolver;

public final class RefreshRunnable implements Runnable {
    public final BaseTabsController owner;

    public RefreshRunnable(BaseTabsController baseTabsController) {
        this.owner = baseTabsController;
    }

    public final void run() {
        BaseTabsController owner = this.owner;
        // Rescheduling comes first, so the cycle continues whatever the rest of the run does; the
        // delay is 1000 ms.
        owner.handler.postDelayed(owner.showTabsTask, (long) 1000);
        Tab currentTab = owner.getCurrentTab();
        // With no current tab the cycle still continues; only the card update is skipped.
        if (currentTab != null) {
            TabCard card = currentTab.tabView;
            card.getClass();
            card.preview.post(new TaskRunnable(5, card));
            String title = card.tab.delegate.getTitle();
            card.titleView.setText(title);
        }

        StreamResolver.buildUrl("n");
    }
}
