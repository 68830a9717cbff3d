/*
 * Refreshes every tab's preview and title whenever the tab container's laid-out size changes.
 * Global layout callbacks fire often, so the last seen width and height are kept and compared, and
 * work is done only on a real change.
 */
package app.browser;

import android.view.ViewTreeObserver;

import app.files.TaskRunnable;

import java.util.ArrayList;

public final class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BaseTabsController owner;
    public boolean hasLayout;
    public int lastWidth;
    public int lastHeight;

    public LayoutSizeListener(BaseTabsController baseTabsController) {
        this.owner = baseTabsController;
        this.hasLayout = false;
        this.lastWidth = 0;
        this.lastHeight = 0;
    }

    public final void onGlobalLayout() {
        int i2 = this.lastWidth;
        BaseTabsController owner = this.owner;
        // A change in either dimension is enough; for example, a rotation from 1080x1920 to
        // 1920x1080 triggers one refresh and stores the new size.
        if (i2 != owner.tabContainer.getWidth() || this.lastHeight != owner.tabContainer.getHeight()) {
            this.lastWidth = owner.tabContainer.getWidth();
            this.lastHeight = owner.tabContainer.getHeight();
            for (Tab tab : (ArrayList<Tab>) owner.tabs) {
                TabCard card = tab.tabView;
                card.getClass();
                // The preview update is posted to the preview view's queue so it runs after the
                // current layout pass has finished, while the title is set at once.
                card.preview.post(new TaskRunnable(5, card));
                String title = card.tab.delegate.getTitle();
                card.titleView.setText(title);
            }
        }
    }
}
