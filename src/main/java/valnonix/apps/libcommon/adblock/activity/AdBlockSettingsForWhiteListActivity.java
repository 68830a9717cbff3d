/*
 * Edits the ad-block white list of hosts. onCreate loads the hosts into an adapter that holds both
 * the original list and the current items. It shows them in a RecyclerView with an empty-state
 * view, and wires the add button to an ItemClickListener. onStop compares the current items with
 * the originals and sends one local broadcast per host that was added or removed.
 */
package valnonix.apps.libcommon.adblock.activity;

import adblock.AdBlockWhiteListAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.executor.ItemClickListener;
import base.BaseActivity;

import observers.AdapterChangeObserver;

import text.StringUtils;

import app.ui.ColorAttributes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import valnonix.apps.vd.R;

import lifecycle.ActivityLifecycleHelper;

public class AdBlockSettingsForWhiteListActivity extends BaseActivity {
    public AdBlockWhiteListAdapter adapter;
    public RecyclerView hostList;
    public View emptyView;

    /**
     * Exactly one of the host list and the empty view is visible: list when there are hosts, empty
     * view when there are none. Both views must be looked up before this runs.
     */
    public final void updateVisibility() {
        this.hostList.setVisibility(this.adapter.items.size() > 0 ? View.VISIBLE : View.GONE);
        this.emptyView.setVisibility(this.adapter.items.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override  // android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringUtils.setActivityLayout(this, R.layout.adblock_settings_for_whitelist_activity);
        this.findViewById(R.id.addButton).setOnClickListener(new ItemClickListener(this));
        AdBlockWhiteListAdapter _adapter = new AdBlockWhiteListAdapter();
        // items starts out as the very same list object as originalHosts, and onStop compares the
        // two.
        _adapter.originalHosts = AdBlockWhiteListAdapter.loadItems();
        _adapter.items = _adapter.originalHosts;
        this.adapter = _adapter;
        _adapter.registerAdapterDataObserver(new AdapterChangeObserver(this));
        this.hostList = (RecyclerView)this.findViewById(R.id.hostList);
        this.hostList.setAdapter(this.adapter);
        this.hostList.setLayoutManager(new LinearLayoutManager(1));
        this.emptyView = this.findViewById(R.id.hostListEmptyView);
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
        AdBlockWhiteListAdapter _adapter = this.adapter;
        // Copying into sets drops duplicates and order, so a host listed twice counts once.
        HashSet<String> originalHosts = new HashSet<>(_adapter.originalHosts);
        HashSet<String> currentHosts = new HashSet<>(_adapter.items);
        // Hosts removed from and added to the white list since it was loaded
        Set<String> removedHosts = (Object) originalHosts instanceof TreeSet ? new TreeSet<>(originalHosts) : new HashSet<>(originalHosts);
        removedHosts.removeAll(currentHosts);
        Set<String> addedHosts = (Object) currentHosts instanceof TreeSet ? new TreeSet<>(currentHosts) : new HashSet<>(currentHosts);
        addedHosts.removeAll(originalHosts);
        // These sets are HashSets, so each TreeSet check picks HashSet. The union of both
        // differences is every changed host. For example, original {a, b} and current {b, c} give
        // removed {a}, added {c} and changed {a, c}.
        Set<String> changedHosts = removedHosts instanceof TreeSet ? new TreeSet<>(removedHosts) : new HashSet<>(removedHosts);
        changedHosts.addAll(addedHosts);
        ArrayList<String> changedHostList = new ArrayList<>(changedHosts);
        // Each broadcast carries only the hostname, not whether it was added or removed. HashSet
        // iteration makes the send order unspecified, and with no changes nothing is sent.
        for(String host: changedHostList) {
            Intent intent = new Intent("ADBLOCK_WHITE_LIST_MODIFIED_MSG");
            intent.putExtra("ADBLOCK_WHITE_LIST_MODIFIED_MSG_HOSTNAME_PARAM", host);
            ColorAttributes.sendLocalBroadcast(intent);
        }
    }
}
