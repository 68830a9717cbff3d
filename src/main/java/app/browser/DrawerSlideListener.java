/*
 * Watches the start drawer's slide, attaches the tab controller's listeners as soon as the drawer
 * starts opening, and detaches them on onViewDetached.
 */
package app.browser;

import android.view.View;

import app.ui.search.ViewListenerAdapter;
import valnonix.apps.vd.activity.MasterActivity;

public final class DrawerSlideListener extends ViewListenerAdapter {
  public final DrawerTabsController controller;
  public float lastSlideOffset;

  public DrawerSlideListener(DrawerTabsController controller) {
    this.controller = controller;
    MasterActivity activity = controller.activity;
    boolean open = activity.isStartDrawerOpen();
    float offset = open ? 1.0F : 0.0F;
    // Starting at 1 when the drawer is already open keeps the first slide event from counting as
    // an opening.
    lastSlideOffset = offset;
  }

  @Override
  public final void onDrawerSlide(View view, float slideOffset) {
    DrawerTabsController controller = this.controller;
    MasterActivity activity = controller.activity;
    View startMenuView = activity.startMenuView;
    boolean isStartMenu = view == startMenuView;
    if (isStartMenu) {
      // The drawer starts opening from the fully closed state
      if (slideOffset > 0.0F) {
        float lastOffset = lastSlideOffset;
        boolean wasClosed = lastOffset == 0.0F;
        if (wasClosed) {
          controller.attachListeners();
        }
      }

      // Only start drawer events update the offset: going from 0 to 0.1 attaches once, while 0.1
      // to 0.4 does not.
      lastSlideOffset = slideOffset;
    }
  }

  @Override
  public final void onViewDetached(View view) {
    controller.detachListeners();
  }
}
