/*
 * Base for a message-row controller kept in a FrameLayout. Subclasses implement refresh, and
 * showMessageWithIcons passes text, icon and click handlers straight to the inherited showMessage.
 * The BaseController hooks are stubbed with a null filter, source 0 and empty trigger and hide
 * handlers.
 */
package views;

import android.content.IntentFilter;
import android.os.IBinder;
import android.view.View;
import android.widget.FrameLayout;

import app.executor.BaseController;

/**
 * A message row (vc_msg) shown in a container above a list; refresh decides which message shows,
 * dismiss hides the container.
 */
public abstract class MessageBanner extends BaseController {
    public final FrameLayout container;

    public MessageBanner(FrameLayout container) {
        super(container);
        this.container = container;
    }

    public abstract void refresh();

    public final void showMessageWithIcons(int msgStr, int msgIcon, View.OnClickListener msgListener, int endButtonIcon, View.OnClickListener endButtonListener) {
        showMessage(msgStr, msgIcon, msgListener, endButtonIcon, endButtonListener);
    }

    public final void dismiss() {
        // Hides the whole container, not just the message inside it.
        container.setVisibility(View.GONE);
    }

    @Override
    public IntentFilter createFilter() {
        return null;
    }

    @Override
    public int getSource() {
        return 0;
    }

    @Override
    public Object asInterface(IBinder iBinder) {
        return null;
    }

    @Override
    public void onTrigger() {
    }

    @Override
    public void onHidden() {
    }
}
