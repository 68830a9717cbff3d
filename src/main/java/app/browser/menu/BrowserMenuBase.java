/*
 * Binds live browser state onto the more-actions popup items once its content view exists. This
 * covers the bookmark icon, shortcut and dark-mode visibility, the dark-mode and desktop-mode
 * checkboxes, and the enabled state of the quick-access and forward items. Subclasses supply the
 * layout and item ids and implement onPostBind, which update() forwards to. The callbacks object
 * is also read as a BaseTabsController for the current URL, tab and empty-view state, so both
 * roles must be filled by the same object.
 */
package app.browser.menu;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.browser.BaseTabsController;
import app.browser.Tab;
import app.browser5.BookmarkManager;
import app.browser5.ServiceLocator;
import app.logging.BrowserUtils;
import app.popup.ItemFilter;
import app.popup.PopupMenu;
import app.webview.ToolbarCallbacks;

import com.google.android.material.appbar.MaterialToolbar;

import flags.BitFlags;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import locks.LockRegistry;

import valnonix.apps.vd.R;

import resources.ConfigWrapper;
import util.ResourceUtils;

import settings2.AppSettings;

import app.util.AppInitializer;

/**
 * Shared binding of the browser's more-actions popup menus.
 */
public abstract class BrowserMenuBase extends PopupMenu implements app.downloads.DownloadsBadge {
    /**
     * Items that are dimmed and disabled while the empty view is visible.
     */
    public static final List quickAccessIds = Collections.unmodifiableList(
            Arrays.asList(
                        R.id.refresh,
                        R.id.addRemoveBookmark,
                        R.id.addShortCut,
                        R.id.search
                    )
        );

    /**
     * Kept for subclasses and cast to BaseTabsController in onContentReady, so an instance of any
     * other type makes binding fail with ClassCastException.
     */
    public final ToolbarCallbacks callbacks;

    public BrowserMenuBase(MaterialToolbar toolbar, ToolbarCallbacks callbacks, ItemFilter filter) {
        super(toolbar, filter);
        this.callbacks = callbacks;
    }

    /**
     * Puts the checked or unchecked box drawable at the end of a menu entry.
     */
    public static void setCheckedDrawable(TextView textView, boolean checked) {
        // Each branch assigns an icon, so the state picks one of three drawables, with a
        // primary-color checked variant in night UI mode.
        int resId = -1;
        if (checked) {
            if ((((Configuration) new ConfigWrapper(textView, 13).value).uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                resId = R.drawable.ic_menu_popup_checkbox_checked_color_primary;
            } else {
                resId = R.drawable.ic_menu_popup_checkbox_checked;
            }
        } else {
            resId = R.drawable.ic_menu_popup_checkbox;
        }
        if (resId != -1) {
            Drawable drawable = ResourceUtils.getDrawable(textView.getContext(), resId);
            if (drawable != null) {
                // Only the end slot (index 2 of start, top, end, bottom) is replaced, so a leading
                // icon on the same row survives; a null drawable leaves the row unchanged.
                Drawable[] cd = textView.getCompoundDrawablesRelative();
                cd[2] = drawable;
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(cd[0], cd[1], drawable, cd[3]);
            }
        }
    }

    @Override
    public void onContentReady(View contentView) {
        // Bookmark icon
        ImageView bookmarkImg = (ImageView) ((ViewGroup) contentView.findViewById(R.id.addRemoveBookmark)).getChildAt(0);
        BookmarkManager bookmarkManager = ServiceLocator.getBookmarkManager();
        BaseTabsController controller = (BaseTabsController) callbacks;
        String url = controller.getCurrentUrl();
        boolean isBookmarked;
        // The bookmark cache is looked up by the current URL while holding LockRegistry.lock, so
        // the read is serialised with other code that takes the same lock; the result only chooses
        // between the add and remove icons.
        synchronized (LockRegistry.lock) {
            isBookmarked = bookmarkManager.cache.findByName(url) != null;
        }
        bookmarkImg.setImageResource(isBookmarked ? R.drawable.ic_menu_popup_remove_bookmark : R.drawable.ic_menu_popup_add_bookmark);

        // Shortcut visibility
        String homepage = AppSettings.getStartPage();
        ((TextView) contentView.findViewById(R.id.addShortCut)).setVisibility(
                AppInitializer.isEmptyPage(homepage) ?
                View.VISIBLE : View.GONE);

        // Night mode checkbox
        TextView nightModeTv = contentView.findViewById(R.id.darkMode);
        // The row shows only in night UI mode with algorithmic darkening supported, otherwise it
        // is hidden and its checkbox is left alone; the box follows webContentDarkening,
        // defaulting to AppSettings.algorithmicDarkeningDefault.
        if ((((Configuration) new ConfigWrapper(nightModeTv, 13).value).uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES &&
                ResourceUtils.isFeatureSupported("ALGORITHMIC_DARKENING")) {
            nightModeTv.setVisibility(View.VISIBLE);
            boolean darkMode = AppSettings.preferences.getBoolean(
                    "webContentDarkening", AppSettings.algorithmicDarkeningDefault);
            setCheckedDrawable(nightModeTv, darkMode);
        } else {
            nightModeTv.setVisibility(View.GONE);
        }

        // Desktop mode checkbox
        TextView dmTv = contentView.findViewById(R.id.desktopMode);
        // Desktop mode is one bit of the user agent type setting, tested with BitFlags.isSet at
        // index 5, not a preference of its own.
        boolean desktopMode = BitFlags.isSet(AppSettings.getUserAgentType(), 5);
        setCheckedDrawable(dmTv, desktopMode);

        // Menu group enable/disable based on empty view visibility
        boolean isTabsViewAbsent = controller.isEmptyViewVisible();
        // While the empty view shows, every quick-access item is disabled and dimmed; otherwise it
        // is reset to alpha 1, undoing a dimming from an earlier opening.
        boolean isMenuGroupEnabled = !isTabsViewAbsent;

        for (Object id : quickAccessIds) {
            View item = contentView.findViewById((Integer) id);
            float a = 1.0f;
            if (!isMenuGroupEnabled) {
                TypedValue floatValue = new TypedValue();
                BrowserUtils.application.getResources().getValue(
                        R.dimen.disabledColorAlpha,
                        floatValue, true);
                a = floatValue.getFloat();
            }
            item.setAlpha(a);
            item.setEnabled(isMenuGroupEnabled);
        }

        // Forward button enable/disable
        View forwardBtn = contentView.findViewById(R.id.forward);
        Tab activeTab = controller.getCurrentTab();
        // Forward is enabled only when a current tab exists and can go forward; a null tab dims
        // and disables it like the quick-access items.
        boolean isForwardGroupEnabled = (activeTab != null) && activeTab.canGoForward();
        float alpha = 1.0f;
        if (!isForwardGroupEnabled) {
            TypedValue floatValue = new TypedValue();
            BrowserUtils.application.getResources().getValue(
                    R.dimen.disabledColorAlpha,
                    floatValue, true);
            alpha = floatValue.getFloat();
        }
        forwardBtn.setAlpha(alpha);
        forwardBtn.setEnabled(isForwardGroupEnabled);
    }

    public abstract void onPostBind();

    /**
     * Final, so every refresh runs through onPostBind.
     */
    @Override
    public final void update() {
        onPostBind();
    }
}
