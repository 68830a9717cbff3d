/*
 * Shows a popup window pinned to an anchor view. show() inflates the menu layout once, attaches
 * the shared click listener to each item id, and builds the PopupWindow. measurePopup caches the
 * anchor's bounds and the derived popup offset, and recomputes them only when the anchor has moved
 * or resized. It must run before popupOffset is read, because that field is null until the first
 * measurement.
 */
package app.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;

import geometry.Bounds;

import app.util.AppInitializer;

import java.util.HashMap;

import valnonix.apps.vd.R;

public abstract class AnchoredPopup {

    /**
     * Null until the first show(), which creates it and reuses it on every later call.
     */
    public PopupWindow popupWindow;
    public MenuClickListener clickListener;
    public View anchor;
    public HashMap itemViews;
    public ItemFilter itemFilter;
    /**
     * anchorBounds caches the anchor's location and size from the last measurement; popupOffset
     * holds the window position plus WRAP_CONTENT size values.
     */
    public Bounds anchorBounds, popupOffset;


    public final void measurePopup(View contentView) {
        int[] anchorLocation = new int[2];

        anchor.getLocationInWindow(anchorLocation);

        // Re-measure only when the anchor has moved or changed size
        if (anchorBounds == null || popupOffset == null || !new Bounds(anchorLocation[0], anchorLocation[1], anchor.getWidth(), anchor.getHeight()).equals(anchorBounds)) {
            android.graphics.Rect visibleScreenFrame = new android.graphics.Rect();

            anchor.getWindowVisibleDisplayFrame(visibleScreenFrame);

            int unspecifiedMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            contentView.measure(unspecifiedMeasureSpec, unspecifiedMeasureSpec);

            boolean isToolbar = anchor instanceof Toolbar;
            // For a Toolbar in a right-to-left layout, the anchor's measured width is added so x
            // starts at its right edge. Both coordinates are clamped at 0, so an anchor at x = -10
            // in a left-to-right layout gives 0.
            int offsetX = Math.max(anchorLocation[0] + (isToolbar && !AppInitializer.isLtr() ? anchor.getMeasuredWidth() : 0), 0);
            int offsetY = Math.max(anchorLocation[1], 0);

            contentView.getMeasuredWidth();
            contentView.getMeasuredHeight();

            anchorBounds = new Bounds(anchorLocation[0], anchorLocation[1], anchor.getWidth(), anchor.getHeight());
            // The WRAP_CONTENT constants become the PopupWindow's width and height, so the window
            // sizes itself to its content.
            popupOffset = new Bounds(offsetX, offsetY, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public final void show() {
        if (popupWindow == null) {
            Context context = anchor instanceof Toolbar ? new ContextThemeWrapper(anchor.getContext(), ((Toolbar) anchor).getPopupTheme()) : anchor.getContext();
            View contentView = LayoutInflater.from(context).inflate(R.layout.popup_menu_default, null);
            // show requires this object to also be a PopupMenu; any other subclass throws
            // ClassCastException here.
            PopupMenu menu = (PopupMenu) this;
            ViewGroup itemContainer = contentView.findViewById(R.id.menuItemContainer);

            LayoutInflater.from(contentView.getContext()).inflate(menu.getLayoutRes(), itemContainer);

            int[] itemIds = menu.getItemIds();
            int index = 0, n = itemIds.length;

            // Every item view shares the one menu listener, so any click also dismisses the popup.
            while (index < n) {
                View itemView = contentView.findViewById(itemIds[index]);
                itemView.setOnClickListener(menu.clickListener);
                index += 1;
            }

            // This call must come before the PopupWindow is built, since on the first show
            // popupOffset is still null.
            measurePopup(contentView);

            popupWindow = new PopupWindow(contentView, popupOffset.size.width, popupOffset.size.height);

            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // This runs on every show, so an anchor that moved since the last display gets a fresh
        // position.
        measurePopup(popupWindow.getContentView());
        onContentReady(popupWindow.getContentView());
        // Gravity 0 places the window at the absolute x and y from popupOffset.
        popupWindow.showAtLocation(anchor, 0, popupOffset.position.x, popupOffset.position.y);
    }

    public void onClick(View anchorView) {
        show();
    }

    /**
     * A hook that runs after measuring and before display; it does nothing unless a subclass
     * overrides it.
     */
    public void onContentReady(View contentView) {}
}
