/*
 * Feeds a RecyclerView with download rows and ad rows. getItemViewType maps each position to type
 * 2, 1 or 0 from the data source. onCreateViewHolder inflates an ad holder for 2, a download
 * holder for 0 and a recording holder for any other type, and onBindViewHolder fills the task rows
 * and remembers each holder by task id. ResetTask replaces the data source, clears both holder
 * collections and calls notifyDataSetChanged.
 */
package app.download.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adunit.AdUnits;
import adunit.InHouseAdUnit;
import app.ads.NativeAdUnit;

import ads.AdConfig;

import app.ads.banner.DownloadNativeBannerLayers;
import app.model.DownloadTask;
import app.source.ItemList;

import com.github.lzyzsd.circleprogress.DonutProgress;

import config.ConfigWrapper;

import ads.inhouse.InHouseBannerLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import valnonix.apps.vd.R;

import sc.NativeAdLoader;

import progress.ProgressCallback;

import recycler.ItemAdapter;
import recycler.ItemViewHolder;

import keys.KeyCodeMapper;

import text.StringUtils;

public final class DownloadListAdapter extends ItemAdapter
{
    /**
     * Supplies the count, the per-position selection flag and the DownloadTask at each position.
     * It is built by createDataSource.
     */
    public ItemList dataSource;
    /**
     * Holds the last holder bound for each task id. Binding the same id again replaces the entry.
     */
    public HashMap viewHoldersById;
    /**
     * Holds the ad holders seen by onBindViewHolder. It is a set, so binding the same holder again
     * adds nothing.
     */
    public HashSet adViewHolders;
    public ResetTask resetTask;
    public ArrayList items;

    public DownloadListAdapter()
    {
        dataSource = createDataSource();
        viewHoldersById = new HashMap();
        adViewHolders = new HashSet();
    }

    @Override
    public final int getItemCount()
    {
        return dataSource.getSize();
    }

    @Override
    public final int getItemViewType(int i)
    {
        // Type 2 is tested first, so such a position gets an ad row without its item being read.
        // Otherwise isPrivate picks 1 over 0.
        if (dataSource.isItemSelected(i))
        {
            return 2;
        }
        if (((DownloadTask)dataSource.getItem(i)).isPrivate)
        {
            return 1;
        } else
        {
            return 0;
        }
    }

    @Override
    public final void onBindViewHolder(ItemViewHolder itemviewholder, int i)
    {
        // Ad rows are only recorded, never bound, because their content comes from the loaders
        // attached in onCreateViewHolder.
        if (itemviewholder.viewType != 0 && itemviewholder.viewType != 1)
        {
            adViewHolders.add((DownloadItemHolder)itemviewholder);
            return;
        } else
        {
            BaseDownloadItemViewHolder downloaditemviewholder = (BaseDownloadItemViewHolder)itemviewholder;
            DownloadTask download = (DownloadTask)dataSource.getItem(i);
            downloaditemviewholder.bind(download);
            viewHoldersById.put(download.id, downloaditemviewholder);
            return;
        }
    }

    @Override
    public final ItemViewHolder onCreateViewHolder(RecyclerView recyclerview, int i)
    {
        if (i == 2)
        {
            ViewGroup viewgroup1 = (ViewGroup)KeyCodeMapper.inflate(recyclerview, R.layout.download_vc_list_item_ad, recyclerview, false);
            DownloadItemHolder downloaditemholder1 = new DownloadItemHolder(viewgroup1);
            DownloadNativeBannerLayers downloadnativebannerlayers = new DownloadNativeBannerLayers();
            // Only layer names present in both the known list and the remote list
            // "ads_download_native_banner_layers" are used. If neither AdMob name survives, the
            // row holds just the in-house layer.
            List layers = StringUtils.intersect(DownloadNativeBannerLayers.layerNames, AdConfig.readConfigList("ads_download_native_banner_layers"));
            if (layers.contains("DownloadNativeBanner_AdMobLayer1"))
            {
                // Ad units are created on first use and kept statically in AdUnits, so every ad
                // row shares the same units.
                if (AdUnits.downloadsAdMobLayer1 == null)
                {
                    AdUnits.downloadsAdMobLayer1 = new NativeAdUnit(0, 0);
                }
                downloadnativebannerlayers.addLayer(new NativeAdLoader(viewgroup1, AdUnits.downloadsAdMobLayer1, "DownloadNativeBanner_AdMobLayer1", "native_banner_downloads", downloadnativebannerlayers.listener));
            }
            if (layers.contains("DownloadNativeBanner_AdMob"))
            {
                if (AdUnits.downloadsAdMob == null)
                {
                    AdUnits.downloadsAdMob = new NativeAdUnit(1, 0);
                }
                downloadnativebannerlayers.addLayer(new NativeAdLoader(viewgroup1, AdUnits.downloadsAdMob, "DownloadNativeBanner_AdMob", "native_banner_downloads", downloadnativebannerlayers.listener));
            }
            // The in-house layer is added on every path, after any AdMob layers.
            if (AdUnits.downloadsInHouse == null)
            {
                AdUnits.downloadsInHouse = new InHouseAdUnit(1, 0);
            }
            InHouseAdUnit inHouseUnit = AdUnits.downloadsInHouse;
            downloadnativebannerlayers.addLayer(new InHouseBannerLoader(viewgroup1, inHouseUnit, "DownloadNativeBanner_InHouse", "in_house_banner_downloads"));
            downloaditemholder1.binding = downloadnativebannerlayers;
            // Loading starts only after all layers are attached and the layers object is set as
            // the holder's binding.
            downloadnativebannerlayers.load();
            return downloaditemholder1;
        }
        if (i == 0)
        {
            ViewGroup viewgroup = (ViewGroup)KeyCodeMapper.inflate(recyclerview, R.layout.download_vc_list_item_download, recyclerview, false);
            DownloadItemViewHolder downloaditemviewholder = new DownloadItemViewHolder(viewgroup);
            downloaditemviewholder.titleView = (TextView)viewgroup.findViewById(R.id.name);
            downloaditemviewholder.statusRow = viewgroup.findViewById(R.id.status1);
            downloaditemviewholder.infoLayout = viewgroup.findViewById(R.id.status2);
            downloaditemviewholder.statusText = (TextView)viewgroup.findViewById(R.id.state);
            downloaditemviewholder.etaRow = viewgroup.findViewById(R.id.stateSep);
            downloaditemviewholder.etaText = (TextView)viewgroup.findViewById(R.id.eta);
            downloaditemviewholder.sizeText = (TextView)viewgroup.findViewById(R.id.downloaded);
            downloaditemviewholder.transferRow = viewgroup.findViewById(R.id.downloadedSep);
            downloaditemviewholder.speedText = (TextView)viewgroup.findViewById(R.id.speed);
            downloaditemviewholder.speedIcon = (ImageView)viewgroup.findViewById(R.id.speedArrow);
            downloaditemviewholder.errorText = (TextView)viewgroup.findViewById(R.id.error);
            downloaditemviewholder.progressView = (DonutProgress)viewgroup.findViewById(R.id.progressBar);
            View view1 = viewgroup.findViewById(R.id.moreActionsButton);
            downloaditemviewholder.tagView = view1;
            // Mode 0 marks the download layout. The recording layout below passes 1.
            view1.setOnClickListener(new MoreActionsClickListener(view1, 0));
            return downloaditemviewholder;
        }
        // Reached for every type other than 0 and 2. getItemViewType produces this only as 1, for
        // private tasks.
        ViewGroup viewgroup2 = (ViewGroup)KeyCodeMapper.inflate(recyclerview, R.layout.download_vc_list_item_recording, recyclerview, false);
        RecordingViewHolder recordingviewholder = new RecordingViewHolder(viewgroup2);
        recordingviewholder.nameText = (TextView)viewgroup2.findViewById(R.id.name);
        recordingviewholder.status1 = viewgroup2.findViewById(R.id.status1);
        recordingviewholder.status2 = viewgroup2.findViewById(R.id.status2);
        recordingviewholder.stateText = (TextView)viewgroup2.findViewById(R.id.state);
        recordingviewholder.stateSeparator = viewgroup2.findViewById(R.id.stateSep);
        recordingviewholder.stateTimer = (TextView)viewgroup2.findViewById(R.id.stateTimer);
        recordingviewholder.downloadedText = (TextView)viewgroup2.findViewById(R.id.downloaded);
        recordingviewholder.timeProgressText = (TextView)viewgroup2.findViewById(R.id.timeProgress);
        recordingviewholder.errorText = (TextView)viewgroup2.findViewById(R.id.error);
        recordingviewholder.progressIcon = (ImageView)viewgroup2.findViewById(R.id.progressIcon);
        recordingviewholder.auxProgressBar = (DonutProgress)viewgroup2.findViewById(R.id.auxProgressBar);
        View view2 = viewgroup2.findViewById(R.id.moreActionsButton);
        recordingviewholder.moreActionsButton = view2;
        view2.setOnClickListener(new MoreActionsClickListener(view2, 1));
        return recordingviewholder;
    }

    public final ItemList createDataSource()
    {
        // The ConfigWrapper around this adapter goes into whichever source is built. The flag c on
        // a_2.a() chooses the factory call over the ProgressCallback constructor.
        ConfigWrapper configwrapper = new ConfigWrapper(this);
        if (com.bumptech.glide.manager.a_2.a().c)
        {
            return com.bumptech.glide.c_2.l(5, 7, 9, configwrapper);
        } else
        {
            return new ProgressCallback(17, configwrapper);
        }
    }

    /** Rebinds every row. */
    public final void f()
    {
        notifyDataSetChanged();
    }

    /** Registers the observer that follows the list's changes (the empty view). */
    public final void setCallback(RecyclerView.AdapterDataObserver observer)
    {
        registerAdapterDataObserver(observer);
    }
}
