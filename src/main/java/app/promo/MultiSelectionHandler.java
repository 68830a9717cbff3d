/*
 * Confirms a choice from a track list in one of two modes. Mode 0 works on media tracks taken from
 * PlaylistEntry items, and mode 1 on Tracks taken from Key items. The chosen track is added to the
 * TrackSelectionDialog's shared details list. Depending on the wrapper's kind, the code then
 * launches the download with that list or first picks or offers audio. When hasExtraItem is set,
 * the list has one row past the items, and choosing it means no track.
 */
package app.promo;

import ads.AdManager;

import app.download.DownloadLauncher;
import app.download.MediaInfo;
import app.download2.FormatWrapper;
import app.download2.ResultWrapper;
import app.extractor.DatabaseAccess;
import app.extractor.MediaTrack;
import app.extractor.PlaylistEntry;
import app.media.track.TrackSelectionDialog;
import app.model3.Key;
import app.model3.Track;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import predicates.Predicate;

import text.StringUtils;

public final class MultiSelectionHandler extends SelectionDialogListener {
    public int mode; // 0 - media track, 1 - key track

    /**
     * The index passed to onItemChosen must be within this list, except for the trailing row when
     * hasExtraItem is true.
     */
    public final List items;
    /**
     * Cast to FormatWrapper in mode 0 and to ResultWrapper in mode 1, so it must match mode.
     */
    public final Object target;
    public final boolean hasExtraItem;

    @Override
    public final void onItemChosen(int index) {
        switch  (mode) {
            case 0:
                WrapperBase wrapper = (WrapperBase) target;
                MediaTrack selection = null;

                if (!hasExtraItem || index != items.size()) {
                    // Not the extra trailing item
                    selection = ((PlaylistEntry) items.get(index)).playlist;
                }

                FormatWrapper dialog = (FormatWrapper) wrapper;
                switch (dialog.kind) {
                    case 0:
                        DownloadLauncher launcher = (DownloadLauncher) dialog.source.actions;
                        MediaInfo mediaInfo = (MediaInfo) dialog.source.payload;
                        List selectedTracks = (List) dialog.source.details;

                        // This path skips a track already in the shared list; the other paths
                        // below add without that check.
                        if (selection != null && !selectedTracks.contains(selection)) {
                            selectedTracks.add(selection);
                        }

                        launcher.launchWithList(mediaInfo, selectedTracks);
                        break;
                    default:
                        TrackSelectionDialog source = dialog.source;
                        selectedTracks = (List) source.details;
                        launcher = (DownloadLauncher) source.actions;
                        mediaInfo = (MediaInfo) source.payload;
                        if (selection != null) {
                            selectedTracks.add(selection);
                        }

                        List<MediaTrack> audioList;

                        if (selection != null) {
                            String groupId = selection.groupId;

                            // Only audio renditions of the chosen variant's group are offered; e.g. a chosen
                            // track with group "a" and three group "a" variants gives three
                            // options plus the chosen track at the front if it is the default.
                            if (StringUtils.isNotEmpty(groupId)) {
                                List<MediaTrack> audios = (List<MediaTrack>) source.baseUrl;
                                List<MediaTrack> filteredList = new ArrayList<>(audios.size());
                                for (MediaTrack item : audios) {
                                    if (item.isAudioGroup() && StringUtils.isNotEmpty(item.groupId) && item.groupId.equals(groupId)) {
                                        filteredList.add(item);
                                    }
                                }

                                if (filteredList.size() > 1 && selection.isDefault) {
                                    // Add currently selected track as first item in list
                                    filteredList.add(0, selection);
                                }

                                audioList = filteredList;
                            } else {
                                // Without a group id there are no matching tracks
                                audioList = Collections.emptyList();
                            }
                        } else {
                            // Without a selection, filter the full track list
                            audioList = AdManager.filter((List) source.baseUrl, new Predicate(29));
                        }

                        // More than one candidate opens the audio dialog and defers the launch.
                        // Exactly one is added and launched straight away. None launches with the
                        // current list. For example, two group matches open the dialog, and one
                        // match is added silently.
                        if (audioList.size() > 1) {
                            source.showAudioListDialog(audioList);
                        } else {
                            if (audioList.size() == 1) {
                                selectedTracks.add(audioList.get(0));
                            }

                            launcher.launchWithList(mediaInfo, selectedTracks);
                        }
                        break;
                }
                break;

            case 1:
                DelayedTabTask wrapper2 = (DelayedTabTask) target;
                Track selection2 = null;
                if (!hasExtraItem || index != items.size()) {
                    // Not the extra trailing item
                    selection2 = ((Key) items.get(index)).id;
                }

                ResultWrapper dialog2 = (ResultWrapper) wrapper2;
                switch (dialog2.kind) {
                    case 0:
                        DownloadLauncher launcher2 = (DownloadLauncher) dialog2.source.actions;
                        MediaInfo mediaInfo2 = (MediaInfo) dialog2.source.payload;
                        List selectedTracks2 = (List) dialog2.source.details;
                        if (selection2 != null) {
                            selectedTracks2.add(selection2);
                        }

                        launcher2.launchWithList(mediaInfo2, selectedTracks2);
                        break;
                    default:
                        TrackSelectionDialog source2 = dialog2.source;
                        selectedTracks2 = (List) source2.details;
                        launcher2 = (DownloadLauncher) source2.actions;
                        mediaInfo2 = (MediaInfo) source2.payload;
                        if (selection2 != null) {
                            selectedTracks2.add(selection2);
                        }

                        // A privacyStatus of 0 or 1 auto-picks the first base-list Track that
                        // DatabaseAccess(13) matches, if any, and launches. Higher values defer to
                        // the audio track dialog.
                        if (source2.privacyStatus <= 1) {
                            List<Track> audioTracks = (List<Track>) source2.baseUrl;
                            Track param = null;
                            DatabaseAccess matcher = new DatabaseAccess(13);
                            for (Track videoTrack : audioTracks) {
                                if (matcher.matches(videoTrack)) {
                                    param = videoTrack;
                                    break;
                                }
                            }

                            if (param != null) {
                                selectedTracks2.add(param);
                            }

                            launcher2.launchWithList(mediaInfo2, selectedTracks2);
                        } else {
                            source2.showAudioTrackDialog();
                        }
                        break;
                }
                break;
        }
    }

    public MultiSelectionHandler(ArrayList list, ResultWrapper wrapper) {
        // The delegated constructor already sets mode from the type argument, so this second
        // assignment gives the same value.
        this(list, false, wrapper, 1);
        this.mode = 1;
    }

    public MultiSelectionHandler(ArrayList list, FormatWrapper wrapper) {
        this(list, false, wrapper, 0);
        this.mode = 0;
    }

    /**
     * General form: z sets hasExtraItem and type becomes mode; the two constructors above pass
     * false and the mode that fits their wrapper.
     */
    public MultiSelectionHandler(ArrayList items, boolean z, Object obj, int type) {
        this.mode = type;
        this.items = items;
        this.hasExtraItem = z;
        this.target = obj;
    }
}
