/*
 * Links pinch gestures to SwipeTouchListener. A starting pinch settles the toolbar and sets
 * scaling; its end sets scaleEnded, so the next move resets the drag's baseline.
 */
package app.browser4;

import android.view.ScaleGestureDetector;

public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
   public final SwipeTouchListener owner;

   public ZoomScaleListener(SwipeTouchListener owner) {
      this.owner = owner;
   }

   @Override
   public final boolean onScaleBegin(ScaleGestureDetector detector) {
      SwipeTouchListener owner = this.owner;
      owner.settleToolbar();
      owner.scaling = true;
      return true;
   }

   @Override
   public final void onScaleEnd(ScaleGestureDetector detector) {
      SwipeTouchListener owner = this.owner;
      owner.scaling = false;
      owner.scaleEnded = true;
   }
}
