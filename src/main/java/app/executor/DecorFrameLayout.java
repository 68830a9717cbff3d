/*
 * Content frame for a dialog-style window: it lets its host DialogController handle keys before
 * normal dispatch, and it dismisses panel 0 when a touch starts clearly outside the frame.
 */
package app.executor;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

import util.ResourceUtils;
import k.ThemedContext;

public final class DecorFrameLayout extends ContentFrameLayout {
	
	public final DialogController host;

	@Override
	public final boolean dispatchKeyEvent(KeyEvent event) {
        // The host takes priority, and normal dispatch runs only when the host returns false.
        return this.host.handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }
	
	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int)event.getX();
            int y = (int)event.getY();
            // A 5-pixel margin around the view still counts as inside: with width 300, x = 305 is
            // passed on, while x = 306 dismisses panel 0 and consumes the event.
            if(x < -5 || y < -5 || x > this.getWidth() + 5 || y > this.getHeight() + 5) {
            	DialogController handler = this.host;
            	handler.dismissWith(handler.getPanel(0), true);
                return true;
            }
        }

        return super.onInterceptTouchEvent(event);
    }
	
	@Override
	public final void setBackgroundResource(int resID) {
        this.setBackgroundDrawable(ResourceUtils.getDrawable(this.getContext(), resID));
    }

    public DecorFrameLayout(DialogController host, ThemedContext context) {
        super(context, null);
        this.host = host;
    }
	
	
}
