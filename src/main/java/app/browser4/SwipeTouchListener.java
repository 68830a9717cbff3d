/*
 * Lets a vertical drag on a view slide the activity's toolbar progress indicator by changing its
 * top margin, then settles the indicator when the finger lifts or the gesture is cancelled. The
 * touch state in startY and scrollOffset is reset on each down event. ZoomScaleListener sets
 * scaling and scaleEnded, so a pinch pauses the drag and moves its baseline. updateForUrl switches
 * the whole behaviour off for hosts in the domain list and back on for any other URL.
 */
package app.browser4;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import lists.ListUtils;

import app.logging.BrowserUtils;

import com.google.android.gms.internal.measurement.o4_2;

import hg.ActivityHolder;

import k1.NoopCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import valnonix.apps.vd.activity.MasterActivity;

public final class SwipeTouchListener implements View.OnTouchListener {
   /**
    * 10 dp converted to pixels with the system density, e.g. 20 px at density 2.0.
    */
   public static final int TOUCH_SLOP;
   public static final List tiktokDomains;
   public int startY;
   public int scrollOffset;
   public boolean scaling;
   public boolean scaleEnded;
   public ActivityHolder activity;
   public ScaleGestureDetector scaleDetector;
   public boolean disabled;

   static {
      float density = Resources.getSystem().getDisplayMetrics().density;
      TOUCH_SLOP = (int)(10.0F * density);
      Object[] domains = {"tiktok.com"};
      ArrayList list = new ArrayList<>(1);
      Object domain = domains[0];
      tiktokDomains = ListUtils.listOf(domain, list, domain, list);
   }

   /**
    * A host ending in a listed domain disables tracking once, showing the progress indicator and
    * clearing the touch state; any other URL, or null, turns tracking back on.
    */
   public final void updateForUrl(String url) {
      Iterator iterator;
      label69: {
         if (url != null) {
            String host = BrowserUtils.getUrlHost(url);
            iterator = tiktokDomains.iterator();

            while(true) {
               if (!iterator.hasNext()) {
                  break label69;
               }

               if (host.endsWith((String)iterator.next())) {
                  break;
               }
            }

            if (!this.disabled) {
               ((MasterActivity)this.activity).setProgressVisible(true);
               this.startY = 0;
               this.scrollOffset = 0;
               this.scaling = false;
               this.scaleEnded = false;
               this.disabled = true;
            }

            return;
         }
      }

      if (this.disabled) {
         this.disabled = false;
      }

   }

   /**
    * A pending drag is resolved by its sign: a positive offset calls setProgressVisible(true), a
    * negative one calls the indicator's T with minus J(), and zero does nothing.
    */
   public final void settleToolbar() {
      if (this.scrollOffset > 0) {
         ((MasterActivity)this.activity).setProgressVisible(true);
      }

      if (this.scrollOffset < 0) {
         o4_2 indicator = ((MasterActivity)this.activity).toolbarProgressIndicator;
         indicator.T(-indicator.J(), new NoopCallback());
      }

   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      // Always returns false, so the view still handles every event itself. The scale detector
      // sees every event, but only pointer index 0 drives the drag.
      if (this.disabled) {
         return false;
      } else {
         if (!view.hasFocus()) {
            view.requestFocus();
         }

         this.scaleDetector.onTouchEvent(event);
         if (event.getActionIndex() != 0) {
            return false;
         } else {
            // Action 0 is ACTION_DOWN; it sets the baseline Y and clears the offset and both scale
            // flags.
            if (event.getActionMasked() == 0) {
               this.startY = (int)event.getY(0);
               this.scrollOffset = 0;
               this.scaling = false;
               this.scaleEnded = false;
            }

            if (event.getActionMasked() == 2) {
               if (!this.scaling && !this.scaleEnded) {
                  // Distance from the baseline. With a slop of 20, a delta of 35 becomes offset
                  // 15, -25 becomes -5 and 12 becomes 0.
                  int delta = (int)event.getY(0) - this.startY;
                  int slop = TOUCH_SLOP;
                  int offset;
                  // Ignore movement within the touch slop and subtract it from larger moves
                  if (Math.abs(delta) <= slop) {
                     offset = 0;
                  } else if (delta >= 0) {
                     offset = delta - slop;
                  } else {
                     offset = delta + slop;
                  }

                  if (offset != this.scrollOffset) {
                     o4_2 indicator = ((MasterActivity)this.activity).toolbarProgressIndicator;
                     // Moving back inside the slop moves the baseline to the current Y instead of
                     // moving the indicator.
                     if (offset == 0) {
                        indicator.getClass();
                        this.startY = (int)event.getY(0);
                        this.scrollOffset = 0;
                     } else {
                        int topMargin = ((ViewGroup.MarginLayoutParams)((ViewGroup)indicator.a).getLayoutParams()).topMargin;
                        // Only the change since the last applied offset is added, then the result
                        // is clamped between minus J() and 0. For example, margin -10 with offset
                        // 15 after a previous 5 gives -10 + 10 = 0.
                        int newMargin = topMargin + (offset - this.scrollOffset);
                        if (newMargin < -indicator.J()) {
                           newMargin = -indicator.J();
                        }

                        if (newMargin >= 0) {
                           newMargin = 0;
                        }

                        if (newMargin != topMargin) {
                           indicator.S(newMargin);
                           this.scrollOffset = offset;
                        } else {
                           // At either clamp the margin cannot change, so the baseline is reset
                           // here and the next move is measured from this point.
                           this.startY = (int)event.getY(0);
                           this.scrollOffset = 0;
                        }
                     }
                  }
               } else {
                  // During a pinch, or on the first move after one, the drag is not applied: the
                  // baseline follows the finger, and scaleEnded is cleared so dragging resumes on
                  // the next move.
                  this.startY = (int)event.getY(0);
                  this.scrollOffset = 0;
                  this.scaleEnded = false;
               }
            }

            // Action 1 is ACTION_UP and action 3 is ACTION_CANCEL; both settle the indicator and
            // reset all tracking state.
            if (event.getActionMasked() == 1) {
               this.settleToolbar();
               this.startY = 0;
               this.scrollOffset = 0;
               this.scaling = false;
               this.scaleEnded = false;
            }

            if (event.getActionMasked() == 3) {
               this.settleToolbar();
               this.startY = 0;
               this.scrollOffset = 0;
               this.scaling = false;
               this.scaleEnded = false;
            }

            return false;
         }
      }
   }
}
