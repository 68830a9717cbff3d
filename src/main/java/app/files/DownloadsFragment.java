/*
 * Downloads screen: it lists every stored download task, hosts the two warning banners, a status
 * bar and an add button. t inflates the layout and builds the list adapter from the download
 * store, sorted with TrackComparator. b posts the refresh runnable and registers one receiver for
 * seven download broadcast actions, and d removes both. onDestroy releases the ad view bindings
 * and removes the adapter's reset task, which t added to a shared object. onResume refreshes the
 * status bar and the battery-hint banner and replays the add button's entry animation.
 */
package app.files;

import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.AnalyticsHelper;
import app.browser5.ServiceLocator;
import app.download.adapter.DownloadItemHolder;
import app.download.adapter.DownloadListAdapter;
import app.download.adapter.ResetTask;
import app.download4.DownloadIntentFactory;

import tasks.RefreshRunnable;

import comparators.TrackComparator;

import com.google.android.gms.internal.ads.m51;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ui.decoration.DividerItemDecoration;

import app.executor.ItemClickListener;

import statusbar.StatusBar;

import observers.DownloadListCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;

import receivers.DownloadEventReceiver;

import app.ui.ColorAttributes;

import ui.drawable.ListDividerDrawableFactory;

public final class DownloadsFragment extends m51 {
    /**
     * Registered in b for seven actions and unregistered in d; the same instance serves every
     * filter.
     */
    public final DownloadEventReceiver downloadReceiver = new DownloadEventReceiver(this, 0);
    /**
     * Runs refreshTask on the main looper; d removes it again.
     */
    public final Handler handler = new Handler(ColorAttributes.getMainLooper());
    public View emptyView;
    public DownloadWarningBanner messageBanner;
    public ConnectionWarningBanner errorBanner;
    public RecyclerView downloadList;
    public DownloadListAdapter adapter;
    public StatusBar statusBar;
    public final RefreshRunnable refreshTask = new RefreshRunnable(this);
    public final long pollInterval;
    public FloatingActionButton addButton;
    public Animation fabAppearAnimation;
    public View rootView;

    /**
     * Reads total device memory once; a 2 GiB device, 2147483648 bytes, is above the
     * 1073741824-byte limit and gets 100 ms.
     */
    public DownloadsFragment() {
        Context context = MyApplication.getInstance();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        context.getResources();
        ActivityManager.MemoryInfo mem = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(mem);
        // Devices with at most 1 GiB of memory refresh less often.
        this.pollInterval = mem.totalMem <= 1073741824L ? 1000L : 100L;
    }

    /**
     * Posts the refresh runnable, registers the receiver, queues an androidx.activity.b_2 with
     * zero delay and sets the screen title.
     */
    @Override
    public final void b() {
        super.b();
        this.handler.post(this.refreshTask);
        ColorAttributes.registerLocalReceiver(this.downloadReceiver, new IntentFilter("DOWNLOAD_START_RESP"));
        ColorAttributes.registerLocalReceiver(this.downloadReceiver, new IntentFilter("DOWNLOAD_RESTART_RESP"));
        ColorAttributes.registerLocalReceiver(this.downloadReceiver, new IntentFilter("DOWNLOAD_REMOVE_RESP"));
        ColorAttributes.registerLocalReceiver(this.downloadReceiver, new IntentFilter("DOWNLOAD_PAUSE_RESP"));
        ColorAttributes.registerLocalReceiver(this.downloadReceiver, new IntentFilter("DOWNLOAD_RESUME_RESP"));
        ColorAttributes.registerLocalReceiver(this.downloadReceiver, new IntentFilter("DOWNLOAD_FINISH_RESP"));
        ColorAttributes.registerLocalReceiver(this.downloadReceiver, new IntentFilter("DOWNLOAD_FINISHED_IND"));
        new Handler(ColorAttributes.getMainLooper()).postDelayed(new androidx.activity.b_2(28, this), 0L);
        this.y().setTitle(R.string.downloadViewContainerTitle);
    }

    /**
     * Undoes the posting and registration done in b, so no refresh runs and no broadcast reaches
     * the fragment after this point.
     */
    @Override
    public final void d() {
        super.d();
        this.handler.removeCallbacks(this.refreshTask);
        ColorAttributes.unregisterLocalReceiver(this.downloadReceiver);
    }

    /**
     * Expects t to have run, since adapter and its adViewHolders are read without a null check.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        DownloadListAdapter listAdapter = this.adapter;
        Iterator it = listAdapter.adViewHolders.iterator();
        while (it.hasNext()) {
            ((DownloadItemHolder) it.next()).binding.destroy();
        }
        ((List) com.bumptech.glide.manager.a_2.a().A).remove(listAdapter.resetTask);
    }

    /**
     * Of the two banners only messageBanner, the mode 0 battery hint, is refreshed here.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.statusBar.update();
        this.messageBanner.refresh();
        this.addButton.startAnimation(this.fabAppearAnimation);
        AnalyticsHelper.scheduleDebouncedEvent("downloads");
    }

    @Override
    public final View p() {
        return this.rootView;
    }

    /**
     * Assembles the adapter field by field. Both holder collections, the sorted items and
     * resetTask are set before createDataSource is called.
     */
    @Override
    public final View t(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.rootView = inflater.inflate(R.layout.download_vc, container, false);
        DownloadListAdapter listAdapter = new DownloadListAdapter();
        listAdapter.viewHoldersById = new HashMap<>(8);
        listAdapter.adViewHolders = new HashSet<>(4);
        new DownloadIntentFactory();
        ArrayList downloads = ServiceLocator.getDownloadStore().getAll();
        // Sorts the store's list in place before the adapter takes it as items.
        Collections.sort(downloads, new TrackComparator((Object) null));
        listAdapter.items = downloads;
        listAdapter.resetTask = new ResetTask(listAdapter);
        listAdapter.dataSource = listAdapter.createDataSource();
        com.bumptech.glide.manager.a_2.a().f(listAdapter.resetTask);
        this.adapter = listAdapter;

        this.adapter.setCallback(new DownloadListCallback(this));

        this.downloadList = this.rootView.findViewById(R.id.downloadList);
        this.downloadList.setAdapter(this.adapter);
        this.z();
        // Orientation 1 is vertical.
        this.downloadList.setLayoutManager(new LinearLayoutManager(1));
        RecyclerView recyclerView = this.downloadList;
        Context context = this.z();
        // The divider drawable is inset by the start and end dimensions before the decoration is
        // added.
        ListDividerDrawableFactory drawableFactory = new ListDividerDrawableFactory(context);
        drawableFactory.setInsetStart(R.dimen.downloadVcItemDividerStart);
        drawableFactory.setInsetEnd(R.dimen.downloadVcItemDividerEnd);
        recyclerView.g(new DividerItemDecoration(drawableFactory.createDrawable(), true));
        this.emptyView = this.rootView.findViewById(R.id.downloadEmptyView);
        FrameLayout messageContainer = rootView.findViewById(R.id.messageContainer);
        // The one-argument constructor makes a mode 0 banner, so this slot shows the
        // battery-optimisation hint.
        this.messageBanner = new DownloadWarningBanner(messageContainer);
        FrameLayout errorContainer = this.rootView.findViewById(R.id.errorMessageContainer);
        // The listener codes follow WarningActionListener: 0 opens SettingsActivity, 1 the system
        // settings, and 2 turns off the lost-connection message. All three and the context are set
        // before the banner is stored.
        ConnectionWarningBanner banner = new ConnectionWarningBanner(errorContainer);
        banner.settingsAction = new WarningActionListener(banner, 0);
        banner.retryAction = new WarningActionListener(banner, 1);
        banner.downloadsAction = new WarningActionListener(banner, 2);
        banner.context = errorContainer.getContext();
        this.errorBanner = banner;
        this.statusBar = new StatusBar(this.rootView);
        this.addButton = (FloatingActionButton) this.rootView.findViewById(R.id.downloadAddButton);
        this.addButton.setImageResource(R.drawable.ic_fab_add_download);
        this.addButton.setOnClickListener(new ItemClickListener(this));
        // The animation is loaded once here and started on each onResume.
        this.fabAppearAnimation = AnimationUtils.loadAnimation(this.z(), R.anim.anim_fab_from_bottom_appear);
        return this.rootView;
    }
}
