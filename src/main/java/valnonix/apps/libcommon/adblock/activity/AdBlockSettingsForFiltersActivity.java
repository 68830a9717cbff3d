/*
 * Shows the filter lists in a RecyclerView, with an empty-state view, and applies queued removals
 * when the screen stops. onCreate builds the adapter with a fresh removedEntries list and its
 * loaded items. It also attaches an AdapterChangeObserver bound to this activity. onStop passes
 * any collected removals to a BackgroundTask on the shared executor.
 */
package valnonix.apps.libcommon.adblock.activity;

import adblock.AdBlockFilterListAdapter;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import observers.AdapterChangeObserver;

import text.StringUtils;

import java.util.ArrayList;

import valnonix.apps.vd.R;

import lifecycle.ActivityLifecycleHelper;

import app.background2.BackgroundTask;

import ui.decoration.DividerItemDecoration;

import ui.drawable.ListDividerDrawableFactory;

import interception.RequestInterceptor;

public class AdBlockSettingsForFiltersActivity extends BaseActivity {
    public AdBlockFilterListAdapter adapter;
    public RecyclerView filterList;
    public View emptyView;

    /**
     * Exactly one of the two views is visible. With 0 items the list is GONE and the empty view
     * VISIBLE, and with 5 items it is the other way round. Both views must be looked up first.
     */
    public final void updateVisibility() {
        this.filterList.setVisibility(this.adapter.items.size() > 0 ? View.VISIBLE : View.GONE);
        this.emptyView.setVisibility(this.adapter.items.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override  // android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtils.setActivityLayout(this, R.layout.adblock_settings_for_filters_activity);
        AdBlockFilterListAdapter _adapter = new AdBlockFilterListAdapter();
        // onStop reads this list, so it must exist before the screen can stop.
        _adapter.removedEntries = new ArrayList<>();
        _adapter.context = this;
        // items is filled only after context is set, in case loadItems needs it.
        _adapter.items = _adapter.loadItems();
        this.adapter = _adapter;
        _adapter.registerAdapterDataObserver(new AdapterChangeObserver(this));
        this.filterList = (RecyclerView)this.findViewById(R.id.activeFilterList);
        this.filterList.setAdapter(this.adapter);
        // Orientation 1 is LinearLayoutManager.VERTICAL.
        this.filterList.setLayoutManager(new LinearLayoutManager(1));
        this.filterList.g(new DividerItemDecoration(new ListDividerDrawableFactory(this).createDrawable(), true));
        this.emptyView = this.findViewById(R.id.activeFilterListEmptyView);
        this.updateVisibility();
    }

    @Override  // android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        ActivityLifecycleHelper.onActivityDestroyed(this);
    }

    @Override  // android.app.Activity
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean handled = StringUtils.handleOptionsItem(this, menuItem);
        return !handled ? super.onOptionsItemSelected(menuItem) : handled;
    }

    @Override  // android.app.Activity
    public final void onStop() {
        super.onStop();
        ArrayList pendingChanges = this.adapter.removedEntries;
        // With nothing removed, no background task is started. The list is not cleared here, so it
        // still holds its entries at a later stop.
        if(pendingChanges.size() > 0) {
            new RequestInterceptor();
            new BackgroundTask(1, pendingChanges).executeOnExecutor(StringUtils.getExecutor(), new Void[0]);
        }
    }
}
