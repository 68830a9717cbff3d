/*
 * Builds and drives the browser's start page. The constructor inflates the layout and sets up the
 * navigation toolbar, choosing its menu and navigation action from FULLSCREEN variant values. It
 * also wires a real URL editor, hidden at first, and a blank placeholder editor that stands in for
 * it. It then loads the shortcut grid with drag reordering, prepares the banner ad controller and
 * may show a drawer chip. Visibility callbacks restyle the toolbar while the view is attached.
 * setUrlEditVisible swaps the two editors, moves focus and the keyboard, and resets the shortcut
 * mode.
 */
package app.browser2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import widgets.ConfigWrapper;

import com.google.android.gms.internal.ads.vq1;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;

import app.tasks.TaskHandler;

import java.util.ArrayList;
import java.util.List;

import m.e3_2;
import m.p2_2;

import app.files.ActionCallback;

import valnonix.apps.vd.R;
import valnonix.apps.vd.viewcontainer.internal.webbrowser.urledit.UrlEdit;

import app.browser.shortcut.ShortCutAdapter;

import app.browser.menu.TouchHelper;

import app.browser6.SearchViewState;

import app.bookmarks.BookmarkReorderHelper;

import app.webview.VisibilityListener;

import convert.ConvertUtils;

import app.stream.StreamResolver;

import app.text.StringUtils;

public final class StartPageView implements Toolbar.OnMenuItemClickListener, VisibilityListener {

    public final BrowserViewContainer browser;
    public final View view;
    public final SearchViewState navigationBar;
    public final UrlEdit urlEdit;
    public final UrlEdit blankUrlEdit;
    public ShortCutAdapter shortCuts;
    public final TouchHelper shortCutsTouchHelper;
    public BannerAdsController adBanner;
    public ConfigWrapper drawerChip;


    public StartPageView(BrowserViewContainer browser) {
        this.browser = browser;
        // The view is inflated without a parent. updateNavigationBar therefore does nothing until
        // someone attaches it.
        this.view = LayoutInflater.from(this.browser.z()).inflate(R.layout.browser_vc_start_page, (ViewGroup) null);
        View container = this.view.findViewById(R.id.startPageScrollContainer);
        container.setOnTouchListener(new p2_2(this));
        ViewGroup navigationBar = (ViewGroup) this.view.findViewById(R.id.startPageNavigationBar);
        this.navigationBar = new SearchViewState(navigationBar);
        ((MaterialToolbar) this.navigationBar.toolbar).inflateMenu(R.menu.browser_vc_actions_start_page);
        ((MaterialToolbar) this.navigationBar.toolbar).setOnMenuItemClickListener(this);
        SearchViewState navigationBar2 = this.navigationBar;

        boolean navDrawerEnabled;
        try {
            // A variant of 1 shows the menu icon that opens the drawer (kind 0). Any other value
            // shows the tab-preload icon (kind 1). If the lookup throws, the drawer icon is used.
            navDrawerEnabled = ConvertUtils.getVariant("FULLSCREEN") == 1;
        } catch (Exception e) {
            StreamResolver.buildUrl("f");
            navDrawerEnabled = true;
        }
        if (navDrawerEnabled) {
            ((MaterialToolbar) navigationBar2.toolbar).setNavigationIcon(R.drawable.ic_menu_start_page_toolbar_menu);
            ((MaterialToolbar) navigationBar2.toolbar).setNavigationOnClickListener(new ClickActionListener(this, 0, 0));
        } else {
            ((MaterialToolbar) navigationBar2.toolbar).setNavigationIcon(R.drawable.ic_menu_toolbar_start_page_browser_tab_preload);
            ((MaterialToolbar) navigationBar2.toolbar).setNavigationOnClickListener(new ClickActionListener(this, 1, 0));
        }
        // The editor is inflated with the toolbar's context, so it picks up the toolbar's theme.
        this.urlEdit = (UrlEdit) LayoutInflater.from(((MaterialToolbar) this.navigationBar.toolbar).getContext()).inflate(R.layout.browser_vc_url_edit_start_page, (ViewGroup) null);
        this.browser.attachUrlEditListeners(this.urlEdit);

        UrlEdit urlEdit = this.urlEdit;
        ActionCallback urlAction = new ActionCallback(this);
        // The callback is appended to the clear button's own listener list, so it runs alongside
        // any listeners already there.
        List urlActions = (List) urlEdit.clearButton.listeners;
        urlActions.add(urlAction);


        // The editor starts hidden while the blank placeholder shows. setUrlEditVisible swaps
        // these two.
        this.urlEdit.setVisibility(View.GONE);
        Menu installedMenu = ((MaterialToolbar) this.navigationBar.toolbar).getMenu();
        boolean hideTabs;
        try {
            // Only a variant of 2 hides the tabs item. If the lookup throws, hideTabs is false and
            // the item stays.
            hideTabs = ConvertUtils.getVariant("FULLSCREEN") == 2;
        } catch (Exception e2) {
            StreamResolver.buildUrl("f");
            hideTabs = false;
        }
        if (hideTabs) {
            MenuItem tabsItem = installedMenu.findItem(R.id.tabs);
            if (tabsItem != null) {
                tabsItem.setVisible(false);
            }
        }
        BrowserViewContainer.setTabletActionsVisible(installedMenu);
        // The margin values -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        this.navigationBar.addToolbarCustomView(this.urlEdit, new ViewGroup.MarginLayoutParams(-1, -2));
        this.blankUrlEdit = (UrlEdit) this.view.findViewById(R.id.startPageUrlEditBlank);
        // Tapping the placeholder uses kind 2, which calls setUrlEditVisible(true).
        this.blankUrlEdit.setOnClickListener(new ClickActionListener(this, 2, 0));
        this.blankUrlEdit.addTextChangedListener(new e3_2(this));
        Activity activity = this.browser.y();
        View rootView = this.view;
        ShortCutAdapter shortCutAdapter = new ShortCutAdapter();
        // These fields are filled in before reload(), because reload may use any of them. Mode 1
        // is also the mode that setUrlEditVisible restores.
        shortCutAdapter.items = new ArrayList();
        shortCutAdapter.hiddenItems = new ArrayList(16);
        shortCutAdapter.editArgs = new TaskHandler(shortCutAdapter, 23);
        shortCutAdapter.mode = 1;
        shortCutAdapter.loaded = false;
        shortCutAdapter.activity = activity;
        shortCutAdapter.rootView = rootView;
        shortCutAdapter.model = this;
        shortCutAdapter.reload();
        this.shortCuts = shortCutAdapter;
        RecyclerView shortCutsView = (RecyclerView) this.view.findViewById(R.id.startPageShortCuts);
        shortCutsView.setAdapter(this.shortCuts);
        // The touch helper attached to the RecyclerView provides drag reordering of shortcuts.
        BookmarkReorderHelper reorderHelper = new BookmarkReorderHelper(1);
        this.shortCutsTouchHelper = new TouchHelper(reorderHelper);
        this.shortCutsTouchHelper.attachToRecyclerView(shortCutsView);
        // Only the controller is created here. Banners load later, when its onAttached runs.
        BannerAdsController adBanner2 = new BannerAdsController();
        adBanner2.adsEnabled = true;
        adBanner2.adContainer = (ViewGroup) this.view.findViewById(R.id.adContainerAdFrame);
        this.adBanner = adBanner2;

        boolean drawerChipEnabled;
        try {
            // If this lookup throws, the constructor returns early. Because this is the last step,
            // that only leaves drawerChip null.
            drawerChipEnabled = ConvertUtils.getVariant("DRAWER") == 2;
        } catch (Exception e3) {
            StreamResolver.buildUrl("f");
            return;
        }
        if (drawerChipEnabled) {
            this.drawerChip = new ConfigWrapper(this.view, 19);
            // The chip is made visible only when both the DRAWER variant is 2 and
            // ConfigWrapper.isEnabled() is true.
            if (ConfigWrapper.isEnabled()) {
                ((Chip) this.drawerChip.chip).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onShow() {
        this.updateNavigationBar();
        BrowserViewContainer.closeBookmarksDrawer(this.browser);
    }

    @Override
    public final void onHide() {
        this.updateNavigationBar();
        BrowserViewContainer.closeBookmarksDrawer(this.browser);
    }

    @Override
    public final void onDismiss() {
        this.updateNavigationBar();
        BrowserViewContainer.closeBookmarksDrawer(this.browser);
    }

    public final void updateNavigationBar() {
        // The toolbar is restyled only while the view is attached to a parent.
        if (this.view.getParent() != null) {
            SearchViewState navigationBar = this.navigationBar;
            BrowserViewContainer browserVc = this.browser;
            int backgroundColor = vq1.j(R.attr.colorOnBackground, browserVc.z(), "l");
            browserVc.applyToolbarIcon(navigationBar, backgroundColor);
        }
    }

    public final void setUrlEditVisible(boolean visible) {
        // Both checks make the call do nothing when the requested state already holds. For
        // example, setUrlEditVisible(false) returns at once when urlEdit is GONE or INVISIBLE.
        if (visible && this.urlEdit.getVisibility() == View.VISIBLE) {
            return;
        }
        if (!visible && ((this.urlEdit.getVisibility() == View.VISIBLE) ? true : false) ^ true) {
            return;
        }
        this.urlEdit.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.blankUrlEdit.setVisibility(visible ? View.GONE : View.VISIBLE);
        // Focus and the soft keyboard follow the real editor: it gets them when shown and loses
        // them when hidden.
        if (visible) {
            this.urlEdit.requestFocus();
            StringUtils.showKeyboard(this.urlEdit);
        } else {
            this.urlEdit.clearFocus();
            StringUtils.hideKeyboard(this.urlEdit);
        }
        // Both editors are cleared silently on every real state change.
        this.urlEdit.setUrlSilent("");
        this.blankUrlEdit.setUrlSilent("");
        ShortCutAdapter shortCutAdapter = this.shortCuts;
        // The shortcut list is reset to mode 1 and refreshed only when its mode differs.
        if (shortCutAdapter.mode != 1) {
            shortCutAdapter.mode = 1;
            shortCutAdapter.refresh();
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // The overflow item opens the toolbar popup and hides the URL bar. Every other item goes
        // to browser.accept, whose result becomes the handled flag.
        if (menuItem.getItemId() == R.id.moreActionsMenu) {
            this.browser.createToolbarHelper((MaterialToolbar) this.navigationBar.toolbar).show();
            this.browser.hideUrlBar();
            return true;
        }
        BrowserViewContainer browser = this.browser;
        int itemId = menuItem.getItemId();
        return browser.accept(itemId);
    }
}
