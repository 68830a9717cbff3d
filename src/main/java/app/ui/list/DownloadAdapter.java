/*
 * Backs two different lists selected by mode: mode 0 is a player settings list of titles, sub
 * texts and icons owned by a SettingsFragment; mode 1 lists the current tab's media entries below
 * a header row. The fields change type with the mode, and every override switches on mode before
 * casting them, so a field may only be read as the type its mode stores. In mode 1, entries are
 * loaded and sorted once in the constructor, and each bind derives a details line, a file type
 * icon and an action icon from the entry's MediaInfo.
 */
package app.ui.list;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import recycler.ItemViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.browser.BaseTabsController;
import app.browser.Tab;
import app.browser3.DownloadClickListener;
import app.browser3.DownloadViewHolder;
import app.browser3.TextViewHolder;
import app.download.MediaInfo;
import app.logging.BrowserUtils;
import app.media.MediaHelper;
import app.media.codecs.SupportedCodecs;
import app.media.files.FileTypes;
import app.media.track.Player;
import app.resolve.ResolveRequest;
import app.util.AppInitializer;
import app.webview.ToolbarCallbacks;
import playlist.model.MediaBundle;

import c0.TrackComparator;

import c2.FilterConfig;

import playlist.Configuration2;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;

import convert.ConvertUtils;

import net.jalvovia.RequestKey;

import app.progress.ProgressCallback;

import keys.KeyCodeMapper;

public final class DownloadAdapter extends recycler.ItemAdapter {

  /**
   * Mode 0 holds the SettingsFragment; mode 1 holds the sorted list from loadSortedItems.
   */
  public Object entries;
  /**
   * Mode 0 holds the title array, whose length is the row count; mode 1 holds the MasterActivity
   * used for string lookups.
   */
  public final Object host;
  /**
   * Mode 0 holds the sub text array, the same length as titles; mode 1 holds the ToolbarCallbacks,
   * cast to BaseTabsController to reach the current tab.
   */
  public final Object source;
  /**
   * Mode 0 holds one drawable per row, null meaning no icon; mode 1 holds the ProgressCallback.
   */
  public final Object icons;
  public final int mode;

  public DownloadAdapter(SettingsFragment fragment, String[] titles, Drawable[] icons) {
    this.mode = 0;
    this.entries = fragment;
    this.host = titles;
    // Every slot starts null, so each row hides its sub text until setSubtitle fills it.
    this.source = new String[titles.length];
    this.icons = icons;
  }

  public DownloadAdapter(MasterActivity activity, ToolbarCallbacks source, ProgressCallback host) {
    this.mode = 1;
    this.host = activity;
    this.source = source;
    // The ProgressCallback parameter named host is stored in icons; the host field receives the
    // activity.
    this.icons = host;
    // Entries are read once here from the current tab.
    entries = loadSortedItems();
  }


  @Override
  public int getItemViewType(int position) {
    switch (mode) {
      case 0:
        return 0;
      default:
        // Mode 1 puts the header at position 0 (type 0) and a download row (type 1) at every other
        // position.
        return (position == 0) ? 0 : 1;
    }
  }

  @Override
  public ItemViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
    ItemViewHolder result = null;
    switch (mode) {
      case 0: {
        LayoutInflater inflater = LayoutInflater.from(((SettingsFragment) entries).getContext());
        View view = inflater.inflate(R.layout.exo_styled_settings_list_item, parent, false);
        return new SettingsViewHolder((SettingsFragment) entries, view);
      }
      default:
        if (viewType == 1) {
          var layout = R.layout.browser_vc_download_list_item;
          View view = KeyCodeMapper.inflate(parent, layout, parent, false);
          result = new DownloadViewHolder(this, view);
        } else {
          var layout = R.layout.browser_vc_download_list_header;
          View view = KeyCodeMapper.inflate(parent, layout, parent, false);
          TextViewHolder holder = new TextViewHolder(view);
          holder.textView = view.findViewById(R.id.headerTitle);
          ImageView buttonView = view.findViewById(R.id.downloadClearButton);
          buttonView.setOnClickListener(new DownloadClickListener(this, 1, 0));
          result = holder;
        }
    }
    return result;
  }

  @Override
  public void onBindViewHolder(ItemViewHolder holder, int position) {
    switch (mode) {
      case 0:
        SettingsViewHolder typedHolder = (SettingsViewHolder) holder;
        boolean enabled = isOptionEnabled(position);
        // A disabled option collapses to a 0 by 0 size instead of being removed, so positions
        // still line up with titles; in Android layout params -1 and -2 are MATCH_PARENT and
        // WRAP_CONTENT.
        typedHolder.itemView.setLayoutParams(enabled ? new recycler.ItemLayoutParams(-1, -2) : new recycler.ItemLayoutParams(0, 0));

        String mainText = ((String[]) host)[position];
        typedHolder.mainText.setText(mainText);

        String subText = ((String[]) source)[position];
        if (subText == null) {
          typedHolder.subText.setVisibility(View.GONE);
        } else {
          typedHolder.subText.setVisibility(View.VISIBLE);
          typedHolder.subText.setText(subText);
        }

        Drawable iconDrawable = ((Drawable[]) icons)[position];
        if (iconDrawable == null) {
          typedHolder.icon.setVisibility(View.GONE);
        } else {
          typedHolder.icon.setImageDrawable(iconDrawable);
        }

        return;
      default:
        if (holder.viewType == 1) {
          DownloadViewHolder downloadHolder = (DownloadViewHolder) holder;
          // Subtracts one for the header row, e.g. row 3 shows list element 2.
          MediaInfo info = (MediaInfo) ((List) entries).get(position - 1);
          String text = info.name;
          downloadHolder.nameView.setText(text);
          var adapter = downloadHolder.adapter;
          RequestKey requestKey = info.request;
          String detailsText = "";
          // The details line is chosen in priority order: playlist flag first, then static,
          // dynamic, HLS and MPEG-DASH sources, then known or unknown size. Example: a static
          // bundle of three items gets the MP4 quality-select label through getPlaylistLabel.
          if (info.hasPlaylist()) {
            if (!hasQualityOptions(info)) {
              detailsText = ((MasterActivity) adapter.host).getString(R.string.browserViewContainerDownloadsDynamicPlayList);
            } else if (info.isDynamicSource()) {
              detailsText = ((MasterActivity) adapter.host).getString(R.string.browserViewContainerDownloadsDynamicPlayListWithQualitySelect);
            } else if (info.isMpegDashSource()) {
              detailsText = ((MasterActivity) adapter.host).getString(R.string.browserViewContainerDownloadsDynamicPlayListWithQualitySelect);
            } else {
              detailsText = ((MasterActivity) adapter.host).getString(R.string.browserViewContainerDownloadsDynamicPlayList);
            }
          } else if (info.isStaticSource()) {
            detailsText = adapter.getPlaylistLabel(info);
          } else if (info.isDynamicSource()) {
            Configuration2 config = (Configuration2) info.source;
            // When the resolver check blocks the request, the MP4 playlist label is used instead
            // of the M3U8 one.
            if (BrowserUtils.isBlockedWithResolver(requestKey, config, info.hasPlaylist())) {
              detailsText = adapter.getPlaylistLabel(info);
            } else if (hasQualityOptions(info)) {
              detailsText = ((MasterActivity) adapter.host).getString(R.string.browserViewContainerDownloadsM3U8MasterPlayListWithQualitySelect);
            } else {
              detailsText = ((MasterActivity) adapter.host).getString(R.string.browserViewContainerDownloadsM3U8MasterPlayList);
            }
          } else if (info.isHlsSource()) {
            detailsText = ((MasterActivity) adapter.host).getString(R.string.browserViewContainerDownloadsM3U8MediaPlayList);
          } else if (info.isMpegDashSource()) {
            FilterConfig filterConfig = (FilterConfig) info.source;
            // The same fallback to the MP4 playlist label applies when the rules check blocks a
            // DASH request.
            if (BrowserUtils.isBlockedWithRules(requestKey, filterConfig, info.hasPlaylist())) {
              detailsText = adapter.getPlaylistLabel(info);
            } else if (hasQualityOptions(info)) {
              detailsText = ((MasterActivity) adapter.host).getString(R.string.browserViewContainerDownloadsMpegDashPlayListWithQualitySelect);
            } else {
              detailsText = ((MasterActivity) adapter.host).getString(R.string.browserViewContainerDownloadsMpegDashPlayList);
            }
          } else if (!info.hasSize()) {
            detailsText = ((MasterActivity) adapter.host).getString(R.string.browserViewContainerDownloadsUnknownSize);
          } else {
            // With a known size, the line is the localized size prefix, a space, then the
            // formatBytes text.
            String formattedSize = AppInitializer.formatBytes(info.size);
            detailsText = String.format("%s %s", ((MasterActivity) adapter.host).getString(R.string.browserViewContainerDownloadsSize), formattedSize);
          }

          downloadHolder.infoView.setText(detailsText);
          if (info.thumbnail != null) {
            downloadHolder.typeIconView.setImageDrawable(info.thumbnail);
          } else {
            // An empty extension keeps the text icon, as does any file type whose ordinal is not
            // 1, 2 or 3.
            String type = com.bumptech.glide.e_2.f(requestKey.url);
            int typeIconRes = R.drawable.ic_filetype_text_with_bg_on_surface;
            if (!type.isEmpty()) {
              // ordinals of the file type: 1 image, 2 audio, 3 video
              switch (FileTypes.fromExtension(type).ordinal()) {
                case 1:
                  typeIconRes = R.drawable.ic_filetype_image_with_bg_on_surface;
                  break;
                case 2:
                  typeIconRes = R.drawable.ic_filetype_audio_with_bg_on_surface;
                  break;
                case 3:
                  typeIconRes = R.drawable.ic_filetype_video_with_bg_on_surface;
                  break;
              }
            }
            downloadHolder.typeIconView.setImageResource(typeIconRes);
          }
          int actionIconRes = R.drawable.ic_fab_add_recording;
          // Entries without a playlist show the download action; every other entry shows the
          // recording action.
          if (info.isNoPlaylist()) {
            actionIconRes = R.drawable.ic_fab_add_download;
          }
          downloadHolder.iconView.setImageResource(actionIconRes);
          // The MediaInfo is stored as the row's tag, so code holding only the row view can
          // recover the entry.
          downloadHolder.itemView.setTag(info);
        } else {
          TextViewHolder headerHolder = (TextViewHolder) holder;
          String title = ((BaseTabsController) (ToolbarCallbacks) source).getCurrentTitle();
          String url = ((BaseTabsController) (ToolbarCallbacks) source).getCurrentUrl();
          String host = BrowserUtils.getUrlHost(url);
          // The header reads "title - host", or just the host when the title is empty.
          if (!title.isEmpty()) {
            String text = ConvertUtils.joinWith(title, " - ", host);
            headerHolder.textView.setText(text);
          } else {
            headerHolder.textView.setText(host);
          }
        }
    }
  }

  @Override
  public int getItemCount() {
    switch (mode) {
      case 0:
        return (((String[]) host)).length;
      default:
        // One extra row for the header, so an empty list still shows one row.
        return ((List) entries).size() + 1;
    }
  }

  @Override
  public long getItemId(int position) {
    // Mode 0 uses the position as the id; mode 1 returns -1, RecyclerView's NO_ID value, for every
    // row.
    var result = 0;
    switch (mode) {
      case 0:
        result = position;
        break;
      default:
        result = -1;
    }
    return result;
  }

  /**
   * Reads host as a MasterActivity, so it only works in mode 1.
   */
  public String getPlaylistLabel(MediaInfo source) {
    String label = "";
    if (hasQualityOptions(source)) {
      label = ((MasterActivity) host).getString(R.string.browserViewContainerDownloadsMp4PlayListWithQualitySelect);
    } else {
      label = ((MasterActivity) host).getString(R.string.browserViewContainerDownloadsMp4PlayList);
    }
    return label;
  }

  /**
   * True only when at least two choices exist: bundle items for a static source, variants parsed
   * from the master URL for a dynamic one, streams extracted for MPEG-DASH; any other source gives
   * false. The dynamic and DASH cases parse again on every call, including every bind.
   */
  public static boolean hasQualityOptions(MediaInfo mediaInfo) {
    boolean hasChoices = true;
    if (mediaInfo.isStaticSource()) {
      if (((MediaBundle) mediaInfo.source).items.size() < 2) {
        hasChoices = false;
      }
    } else if (mediaInfo.isDynamicSource()) {
      Configuration2 config = (Configuration2) mediaInfo.source;
      RequestKey requestKey = mediaInfo.request;
      int itemCount = new ResolveRequest().parseMaster(requestKey.url, config, SupportedCodecs.supportedCodecs).size();
      if (itemCount < 2) {
        hasChoices = false;
      }
    } else if (mediaInfo.isMpegDashSource()) {
      FilterConfig filterConfig = (FilterConfig) mediaInfo.source;
      List<?> trackGroups = app.util.ManifestUtils.extractStreams(filterConfig, SupportedCodecs.supportedCodecs);
      if (trackGroups.size() < 2) {
        hasChoices = false;
      }
    } else {
      hasChoices = false;
    }
    return hasChoices;
  }

  public List loadSortedItems() {
    List tabs = null;
    // Without a current tab the list is empty; otherwise the list returned by the tab delegate is
    // itself sorted in place by TrackComparator.
    Tab currentTab = ((BaseTabsController) (ToolbarCallbacks) source).getCurrentTab();
    if (currentTab != null) {
      var delegate = currentTab.delegate;
      tabs = delegate.getEntries();
    } else {
      tabs = new ArrayList();
    }
    Collections.sort(tabs, new TrackComparator(null));
    return tabs;
  }

  /**
   * Only valid in mode 0, where source is the sub text array, and index must be below the title
   * count; kind 0 of DialogClickListener passes 1.
   */
  public void setSubtitle(int index, String text) {
    ((String[]) source)[index] = text;
  }

  /**
   * With no player every row is disabled; row 0 needs command 13, row 1 needs both 30 and 29, and
   * any other row is always enabled.
   */
  public boolean isOptionEnabled(int position) {
    Player player = ((SettingsFragment) entries).player;
    if (player == null) {
      return false;
    }
    switch (position) {
      case 0:
        return ((SettingsFragment) entries).player.isCommandAvailable(13);
      case 1:
        return (((SettingsFragment) entries).player.isCommandAvailable(30)
            && ((SettingsFragment) entries).player.isCommandAvailable(29));
      default:
        return true;
    }
  }
}
