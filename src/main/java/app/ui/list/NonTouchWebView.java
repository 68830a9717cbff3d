/*
 * A WebView that still runs its own touch and click handling but reports every touch and click as
 * not consumed, so views above it can handle them too.
 */
package app.ui.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public final class NonTouchWebView extends WebView {

  public NonTouchWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    super.onTouchEvent(event);
    return false;
  }

  @Override
  public boolean performClick() {
    super.performClick();
    return false;
  }
}
