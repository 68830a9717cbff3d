/*
 * One mutable holder serves several unrelated roles chosen by kind, and each role reuses the same
 * generic fields with its own casts. For a consent response, parse reads a JSON object field by
 * field into those fields and maps enum names to small integer codes. As a component builder, the
 * constructors record the provided interfaces, addDependency and setLazyInstantiation adjust them,
 * and build checks for a factory before it produces a ComponentDefinition. For media, the kind 3
 * and 4 constructors load a track list and count two groups of tracks. showDialog then either
 * hands the only possible selection straight to the DownloadLauncher, or opens a video or audio
 * list dialog whose callback wrapper receives the user's choice. The methods cast the fields to
 * the types of one role, so each method works only on an instance built for its kind.
 */
package app.media.track;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.JsonReader;

import app.components.ComponentDefinition;
import app.components.ComponentFactory;
import app.components.DependencyRequirement;
import app.components.InterfaceKey;
import app.consent.ActionEntry;
import app.download.DownloadLauncher;
import app.download.MediaInfo;
import app.extractor.MediaTrack;
import app.extractor.PlaylistEntry;
import app.extractor.TrackFilter;
import app.filters.TrackPredicate;
import app.format.LanguageNameResolver;
import c2.FilterConfig;
import app.extractor.PlaylistParser;
import playlist.Configuration2;
import app.download2.FormatWrapper;
import app.download2.ResultWrapper;
import app.settings.TrackSettings;
import app.sort.TrackComparator;
import app.model3.Track;
import app.model3.Key;
import app.promo.MultiSelectionHandler;
import app.util.CommonUtils;
import app.util.ManifestUtils;
import app.util.Pair;
import app.util.StringBuilders;
import app.util.StringConcat;
import app.text.StringUtils;

import com.google.android.gms.internal.ads.kd1;
import com.google.android.gms.internal.measurement.o4_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;

import valnonix.apps.vd.R;

/**
 * Shared holder whose fields are used differently depending on {@code kind}:
 * 0 and 1 hold a parsed consent response, 2 builds a component definition,
 * 3 and 4 show the video/audio track selection dialogs.
 */
public final class TrackSelectionDialog {
    /**
     * Role selector: 0 and 1 mean consent data, 2 the component builder, 3 the playlist track path
     * and 4 the manifest stream path. The media methods test only for 3 and treat any other value
     * as the manifest path.
     */
    public int kind;
    /**
     * Holds the consent signal code after parse and the instantiation type for the builder, which
     * stays 0 until setLazyInstantiation makes it 2. For kinds 3 and 4 it is the count of tracks
     * that isReady and showDialog treat as video.
     */
    public int type;
    /**
     * Holds the request_info_keys list for consent data, the set of provided InterfaceKeys for the
     * builder, or the Activity that hosts the media dialogs.
     */
    public Object items;
    /**
     * Holds the parsed ActionEntry list, the set passed as the last ComponentDefinition argument,
     * or the DownloadLauncher that receives the final selection.
     */
    public Object actions;
    /**
     * Holds the privacy-options status code after parse, or a second integer passed to
     * ComponentDefinition that the builder constructors set to 0. For kinds 3 and 4 it counts
     * tracks treated as audio, and any positive count adds the audio-only row to the video dialog.
     */
    public int privacyStatus;
    /**
     * Holds the consent_form_payload string, the component name passed to build (null from the
     * builder constructors), or the MediaInfo that supplies the thumbnail, the playlist flag and
     * the download target.
     */
    public Object payload;
    /**
     * Holds the consent_form_base_url, the set of DependencyRequirements filled by addDependency,
     * or the track list that every media method filters.
     */
    public Object baseUrl;
    /**
     * Holds the error_message, the ComponentFactory that build requires, or the list that
     * dispatchSelection fills with the chosen tracks.
     */
    public Object details;

    /**
     * These defaults describe a consent response with no fields. Both codes are 1, which is the
     * value parse maps from "CONSENT_SIGNAL_UNKNOWN" and "UNKNOWN". Both lists are empty immutable
     * lists, so readers need no null check.
     */
    public TrackSelectionDialog() {
        kind = 1;
        type = 1;
        items = Collections.emptyList();
        actions = Collections.emptyList();
        privacyStatus = 1;
    }

    /**
     * Shows the selection dialog, or starts the download directly when no choice is needed.
     */
    public final void showDialog() {
        // The two branches make the same choice, and the helpers split by kind later. Example:
        // type 0 with privacyStatus 1 dispatches at once. Type 2 with privacyStatus 1 opens the
        // video list with an audio-only row. Type 0 with privacyStatus 3 opens the audio list, and
        // so does type 0 with privacyStatus 0.
        if (kind == 3) {
            if (isReady())
                dispatchSelection();
            else if (type > 0)
                showVideoTrackDialog();
            else
                showAudioTrackDialog();
        } else {
            if (isReady())
                dispatchSelection();
            else if (type > 0)
                showVideoTrackDialog();
            else
                showAudioTrackDialog();
        }
    }

    /**
     * @return true when there is exactly one video track and no audio track, or exactly one audio track and no video track
     */
    public final boolean isReady() {
        // Type 1 with privacyStatus 1 returns false, so showDialog opens the video list with an
        // audio-only row instead of dispatching. Two or more of either count also returns false.
        if (kind == 3) {
            return (type == 1 && privacyStatus == 0) ||
                    (type == 0 && privacyStatus == 1);
        }
        return (type == 1 && privacyStatus == 0) ||
                (type == 0 && privacyStatus == 1);
    }

    public static TrackSelectionBuilder wrap(TrackSelectionDialog wrapped) {
        return new TrackSelectionBuilder(wrapped);
    }

    /**
     * Use this only on the builder (kind 2), where items is the provided-interface set and baseUrl
     * the dependency set. A dependency on an interface this component provides is refused before
     * anything is stored.
     */
    public final void addDependency(DependencyRequirement dependency) {
        if (!!((Set) items).contains(dependency.key))
            throw new IllegalArgumentException("Components are not allowed to depend on interfaces they themselves provide.");
        ((Set<DependencyRequirement>) baseUrl).add(dependency);
    }

    /**
     * The factory is the only property checked; the name in payload may stay null. The interface
     * set and the dependency set are copied into new HashSets, so later addDependency calls on
     * this builder do not change a definition that is already built.
     */
    public final ComponentDefinition build() {
        if ((ComponentFactory) details == null)
            throw new IllegalStateException("Missing required property: factory.");
        return new ComponentDefinition(
                (String) payload,
                new HashSet<>((Set) items),
                new HashSet<>((Set<DependencyRequirement>) baseUrl),
                type,
                privacyStatus,
                (ComponentFactory) details,
                (Set) actions);
    }

    /**
     * Only a change away from 0 is allowed. A second call sees 2 and throws, and so does a call
     * after type was set to any other non-zero value.
     */
    public final void setLazyInstantiation() {
        if (type != 0) {
            throw new IllegalStateException("Instantiation type has already been set.");
        } else {
            type = 2;
        }
    }

    /**
     * Reads one JSON object into a fresh instance that keeps kind 1 and the defaults of the
     * no-argument constructor for any field that is absent. Unknown top-level fields and unknown
     * action fields are skipped with skipValue. An unrecognised enum string throws IOException,
     * and the partly filled result is lost.
     */
    public static TrackSelectionDialog parse(JsonReader reader) throws IOException {
        TrackSelectionDialog builder = new TrackSelectionDialog();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "error_message":
                    builder.details = reader.nextString();
                    continue;
                case "consent_form_payload":
                    builder.payload = reader.nextString();
                    continue;
                case "consent_form_base_url":
                    builder.baseUrl = reader.nextString();
                    continue;
                case "consent_signal": {
                    String value = reader.nextString();
                    int consentSignal;
                    switch (value) {
                        // Example: "CONSENT_SIGNAL_SUFFICIENT" stores 4 in type. An absent
                        // consent_signal field leaves the default 1, the same code as
                        // "CONSENT_SIGNAL_UNKNOWN".
                        case "CONSENT_SIGNAL_COLLECT_CONSENT":
                            consentSignal = 5;
                            break;
                        case "CONSENT_SIGNAL_ERROR":
                            consentSignal = 7;
                            break;
                        case "CONSENT_SIGNAL_UNKNOWN":
                            consentSignal = 1;
                            break;
                        case "CONSENT_SIGNAL_NON_PERSONALIZED_ADS":
                            consentSignal = 3;
                            break;
                        case "CONSENT_SIGNAL_PUBLISHER_MISCONFIGURATION":
                            consentSignal = 8;
                            break;
                        case "CONSENT_SIGNAL_SUFFICIENT":
                            consentSignal = 4;
                            break;
                        case "CONSENT_SIGNAL_PERSONALIZED_ADS":
                            consentSignal = 2;
                            break;
                        case "CONSENT_SIGNAL_NOT_REQUIRED":
                            consentSignal = 6;
                            break;
                        default:
                            throw new IOException("Failed to parse contentads.contributor.direct.serving.appswitchboard.proto.ApplicationGdprResponse.ConsentSignalfrom: ".concat(value));
                    }
                    builder.type = consentSignal;
                    continue;
                }
                case "privacy_options_required": {
                    String value = reader.nextString();
                    int privacyOptionsRequirementStatus;
                    switch (value) {
                        // Example: "REQUIRED" stores 2 in privacyStatus, and an absent field keeps
                        // 1, the code for "UNKNOWN".
                        case "NOT_REQUIRED":
                            privacyOptionsRequirementStatus = 3;
                            break;
                        case "REQUIRED":
                            privacyOptionsRequirementStatus = 2;
                            break;
                        case "UNKNOWN":
                            privacyOptionsRequirementStatus = 1;
                            break;
                        default:
                            throw new IOException("Failed to parse contentads.contributor.direct.serving.appswitchboard.proto.ApplicationGdprResponse.PrivacyOptionsRequirementStatusfrom: ".concat(value));
                    }
                    builder.privacyStatus = privacyOptionsRequirementStatus;
                    continue;
                }
                case "request_info_keys":
                    // A fresh ArrayList replaces the immutable default so values can be added. A
                    // repeated request_info_keys field replaces the earlier list instead of
                    // extending it, and the same holds for actions below.
                    builder.items = new ArrayList<>();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        String value = reader.nextString();
                        ((List) builder.items).add(value);
                    }
                    reader.endArray();
                    continue;
                case "actions":
                    builder.actions = new ArrayList<>();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ActionEntry action = new ActionEntry();
                        // Defaults to 1, the UNKNOWN_ACTION_TYPE code, when the object has no
                        // action_type field.
                        action.actionType = 1;
                        reader.beginObject();
                        while (reader.hasNext()) {
                            String fieldName = reader.nextName();
                            switch (fieldName) {
                                case "args_json":
                                    action.argsJson = reader.nextString();
                                    break;
                                case "action_type":
                                    String nomeIntValue = reader.nextString();
                                    int parsedType;
                                    switch (nomeIntValue) {
                                        case "WRITE":
                                            parsedType = 2;
                                            break;
                                        case "CLEAR":
                                            parsedType = 3;
                                            break;
                                        case "UNKNOWN_ACTION_TYPE":
                                            parsedType = 1;
                                            break;
                                        default:
                                            throw new IOException("Failed to parse contentads.contributor.direct.serving.appswitchboard.proto.ApplicationGdprResponse.Action.ActionTypefrom: ".concat(nomeIntValue));
                                    }
                                    action.actionType = parsedType;
                                    break;
                                default:
                                    reader.skipValue();
                                    break;
                            }
                        }
                        reader.endObject();
                        ((List<ActionEntry>) builder.actions).add(action);
                    }
                    reader.endArray();
                    continue;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return builder;
    }

    /**
     * Shows the list of video tracks, with an optional audio-only entry at the end.
     */
    public final void showVideoTrackDialog() {
        // Playlist path: the tracks are MediaTrack values from the parsed master playlist, and
        // only variant streams become rows.
        if (kind == 3) {
            Activity activity = (Activity) this.items;
            Drawable thumbnail = ((MediaInfo) this.payload).thumbnail;
            int audioOnlyEntries;
            // One extra slot is reserved at the end of the list when any audio track exists. The
            // handler learns of it through the boolean it is given.
            if (privacyStatus > 0) {
                audioOnlyEntries = 1;
            } else {
                audioOnlyEntries = 0;
            }
            List tracks = (List) this.baseUrl;
            boolean hasDuplicateHeights = true;
            ArrayList videos = CommonUtils.filter(tracks, new TrackFilter(1));
            boolean hasPlaylist = ((MediaInfo) this.payload).hasPlaylist();
            FormatWrapper callback = new FormatWrapper(this, 1);
            o4_2 labelBuilder = new o4_2(activity, 14);
            ArrayList withHeight = new ArrayList<>(videos.size());
            ArrayList withoutHeight = new ArrayList<>(videos.size());
            HashSet heights = new HashSet<>(videos.size());
            Iterator iterator = videos.iterator();
            MediaTrack track;
            // stops at the first video whose height was already seen
            do {
                // hasDuplicateHeights starts true and is cleared only when the scan ends without a
                // repeat. Example: heights 720, 1080, 720 stop at the second 720 and keep it true,
                // while 720, 1080 run out and set it false. Tracks that are not variant streams,
                // or that have no height, never stop the scan.
                if (!iterator.hasNext()) {
                    hasDuplicateHeights = false;
                    break;
                }
                track = (MediaTrack) iterator.next();
            } while (!track.isVariantStream() || !track.hasHeight() || heights.add(track.height));
            boolean showLanguage = o4_2.M(videos, new TrackPredicate(23));
            boolean showExtra = o4_2.L(videos, new TrackPredicate(24));
            for (MediaTrack video : (ArrayList<MediaTrack>) videos) {
                if (!video.isVariantStream()) {
                    continue;
                }
                StringBuilder descBuilder = new StringBuilder(128);
                if (video.hasHeight()) {
                    labelBuilder.F(descBuilder, video.height + "p");
                    // When heights repeat, every row with a height also gets its bitrate name, so
                    // two 720p rows can be told apart.
                    if (hasDuplicateHeights) {
                        labelBuilder.F(descBuilder, ((LanguageNameResolver) labelBuilder.a).getName(video.bitrate));
                    }
                } else {
                    labelBuilder.F(descBuilder, ((LanguageNameResolver) labelBuilder.a).getName(video.bitrate));
                }
                labelBuilder.G(descBuilder, video, showLanguage, false);
                if (showExtra) {
                    labelBuilder.C(descBuilder, video, new TrackPredicate(25));
                }
                // A track that produced no text is left out of the list entirely.
                if (descBuilder.length() > 0) {
                    PlaylistEntry entry = new PlaylistEntry(descBuilder.toString(), video);
                    if (video.hasHeight()) {
                        withHeight.add(entry);
                    } else {
                        withoutHeight.add(entry);
                    }
                }
            }
            // Rows with a height are sorted among themselves and listed first; rows without a
            // height are sorted separately and follow them.
            Collections.sort(withHeight, new TrackComparator(7, 0));
            Collections.sort(withoutHeight, new TrackComparator(7, 0));
            ArrayList entriesList = new ArrayList<>(videos.size());
            entriesList.addAll(withHeight);
            entriesList.addAll(withoutHeight);
            MultiSelectionHandler multiSelectionHandler = new MultiSelectionHandler(entriesList, audioOnlyEntries != 0, callback, 0);
            // Positions 0 to entriesList.size() - 1 line up with entriesList. When the audio-only
            // slot exists it is the last index, equal to entriesList.size().
            CharSequence[] entries = new CharSequence[entriesList.size() + audioOnlyEntries];
            for (int i = 0; i < entriesList.size(); i++) {
                entries[i] = ((PlaylistEntry) entriesList.get(i)).description;
            }
            if (audioOnlyEntries != 0) {
                entries[entriesList.size()] = StringUtils.getString(R.string.selectMediaListDialogAudioOnlyEntry);
            }
            CommonUtils.createListDialog(activity, R.string.selectVideoMediaListDialogTitle, thumbnail, entries, hasPlaylist, multiSelectionHandler).show();
            return;
        }
        // Manifest path (kind 4): the same layout built from Track values. A bitrate of -1 means
        // unknown and is left out of the label.
        Activity activity = (Activity) this.items;
        Drawable thumbnail = ((MediaInfo) this.payload).thumbnail;
        int audioOnlyEntries;
        if (privacyStatus > 0) {
            audioOnlyEntries = 1;
        } else {
            audioOnlyEntries = 0;
        }
        ArrayList streams = CommonUtils.filter((List) this.baseUrl, new TrackFilter(16));
        boolean hasPlaylist = ((MediaInfo) this.payload).hasPlaylist();
        ResultWrapper callback = new ResultWrapper(this, 1);
        LanguageNameResolver bitrateNames = new LanguageNameResolver(activity);
        ArrayList withHeight = new ArrayList<>(streams.size());
        ArrayList withoutHeight = new ArrayList<>(streams.size());
        TrackFilter videoFilter = new TrackFilter(10);
        HashSet heights = new HashSet<>(streams.size());
        Iterator iterator = streams.iterator();
        boolean hasDuplicateHeights;
        // Same duplicate-height scan as the playlist branch, but only streams that match
        // videoFilter count. A repeated height among other streams does not turn on the bitrate
        // labels.
        while (true) {
            if (!iterator.hasNext()) {
                hasDuplicateHeights = false;
                break;
            }
            Track stream = (Track) iterator.next();
            if (videoFilter.matches(stream) && stream.hasHeight() && !heights.add(stream.height)) {
                hasDuplicateHeights = true;
                break;
            }
        }
        for (Track stream : (ArrayList<Track>) streams) {
            if (!stream.isVideo()) {
                continue;
            }
            StringBuilder descBuilder = new StringBuilder(128);
            boolean hasHeight = stream.hasHeight();
            int bitrate = stream.bitrate;
            // Example: a 720-high stream gets its height text, then its bitrate name only if
            // heights repeat and the bitrate is not -1. A stream with no height and bitrate -1
            // gets empty text and is dropped below.
            if (hasHeight) {
                String heightText = StringConcat.concat(new StringBuilder(), stream.height, "p");
                if (descBuilder.length() > 0) {
                    descBuilder.append(" ");
                }
                descBuilder.append(heightText);
                if (stream.bitrate != -1 && hasDuplicateHeights) {
                    String bitrateText = bitrateNames.getName(bitrate);
                    if (descBuilder.length() > 0) {
                        descBuilder.append(" ");
                    }
                    descBuilder.append(bitrateText);
                }
            } else if (bitrate != -1) {
                String bitrateText = bitrateNames.getName(bitrate);
                if (descBuilder.length() > 0) {
                    descBuilder.append(" ");
                }
                descBuilder.append(bitrateText);
            }
            if (descBuilder.length() > 0) {
                Key entry = new Key(descBuilder.toString(), stream);
                if (stream.hasHeight()) {
                    withHeight.add(entry);
                } else {
                    withoutHeight.add(entry);
                }
            }
        }
        // Sorted as in the playlist branch but with the no-argument comparator. The handler below
        // is given 1 as its last argument where the playlist branch passes 0.
        Collections.sort(withHeight, new TrackComparator());
        Collections.sort(withoutHeight, new TrackComparator());
        ArrayList entriesList = new ArrayList<>(streams.size());
        entriesList.addAll(withHeight);
        entriesList.addAll(withoutHeight);
        MultiSelectionHandler multiSelectionHandler = new MultiSelectionHandler(entriesList, audioOnlyEntries != 0, callback, 1);
        CharSequence[] entries = new CharSequence[entriesList.size() + audioOnlyEntries];
        for (int i = 0; i < entriesList.size(); i++) {
            entries[i] = ((Key) entriesList.get(i)).description;
        }
        if (audioOnlyEntries != 0) {
            entries[entriesList.size()] = StringUtils.getString(R.string.selectMediaListDialogAudioOnlyEntry);
        }
        CommonUtils.createListDialog(activity, R.string.selectVideoMediaListDialogTitle, thumbnail, entries, hasPlaylist, multiSelectionHandler).show();
    }

    /**
     * Builds the playlist-path audio list from a list that is already filtered. Rows are made only
     * for tracks that pass o4_2.K, but the bitrate scan and the row numbering look at every track
     * in the list.
     */
    public final void showAudioListDialog(List list) {
        Activity activity = (Activity) this.items;
        MediaInfo mediaInfo = (MediaInfo) this.payload;
        Drawable thumbnail = mediaInfo.thumbnail;
        boolean hasPlaylist = mediaInfo.hasPlaylist();
        FormatWrapper callback = new FormatWrapper(this, 0);
        o4_2 labelBuilder = new o4_2(activity, 14);
        ArrayList conditionData = new ArrayList<>(list.size());
        Iterator iterator = list.iterator();
        boolean allHaveBitrate;
        // allHaveBitrate is true for an empty list or when no track has bitrate -1. A single
        // unknown bitrate switches every row to the generic numbered name.
        while (true) {
            if (!iterator.hasNext()) {
                allHaveBitrate = true;
                break;
            }
            if (((MediaTrack) iterator.next()).bitrate == -1) {
                allHaveBitrate = false;
                break;
            }
        }
        HashSet languages = new HashSet<>(list.size());
        for (MediaTrack track : (List<MediaTrack>) list) {
            if (o4_2.K(track) && StringUtils.isNotEmpty(track.language)) {
                languages.add(track.language);
            }
        }
        // Language text, and codec text below, are added only when tracks that get rows carry more
        // than one distinct non-empty value. With one shared value every row would show the same
        // text.
        boolean showLanguage = languages.size() > 1;
        HashSet codecs = new HashSet<>(list.size());
        for (MediaTrack track : (List<MediaTrack>) list) {
            if (o4_2.K(track)) {
                String trackCodecs = track.codecs;
                if (StringUtils.isNotEmpty(trackCodecs)) {
                    codecs.add(trackCodecs);
                }
            }
        }
        boolean showCodecs = codecs.size() > 1;
        boolean showExtra = o4_2.L(list, new TrackPredicate(20));
        for (int i = 0; i < list.size(); i++) {
            MediaTrack track = (MediaTrack) list.get(i);
            if (o4_2.K(track)) {
                StringBuilder descriptionBuilder = new StringBuilder(128);
                if (allHaveBitrate) {
                    labelBuilder.F(descriptionBuilder, ((LanguageNameResolver) labelBuilder.a).getName(track.bitrate));
                } else {
                    // Numbers start at 1 and follow the position in list, including tracks that
                    // get no row. Example: if the second track is left out, the rows read 1 and 3.
                    labelBuilder.F(descriptionBuilder, StringUtils.formatString(R.string.m3u8ParserGenericAudioName, i + 1));
                }
                labelBuilder.G(descriptionBuilder, track, showLanguage, showCodecs);
                if (showExtra) {
                    labelBuilder.C(descriptionBuilder, track, new TrackPredicate(21));
                }
                conditionData.add(new PlaylistEntry(descriptionBuilder.toString(), track));
            }
        }
        // Sorting happens after the labels are built, so generic numbers stay tied to list
        // position and need not follow row order.
        Collections.sort(conditionData, new TrackComparator(6, 0));
        // This constructor takes no audio-only flag, so every row maps to a track.
        MultiSelectionHandler multiSelectionHandler = new MultiSelectionHandler(conditionData, callback);
        CharSequence[] entries = new CharSequence[conditionData.size()];
        for (int i = 0; i < conditionData.size(); i++) {
            entries[i] = ((PlaylistEntry) conditionData.get(i)).description;
        }
        CommonUtils.createListDialog(activity, R.string.selectAudioMediaListDialogTitle, thumbnail, entries, hasPlaylist, multiSelectionHandler).show();
    }

    /**
     * Shows the list of audio tracks.
     */
    public final void showAudioTrackDialog() {
        // The playlist path narrows the tracks and reuses showAudioListDialog. The rest of the
        // method is the manifest path.
        if (kind == 3) {
            showAudioListDialog(CommonUtils.filter((List) baseUrl, new TrackPredicate(29)));
            return;
        }
        Activity activity = (Activity) this.items;
        Drawable thumbnail = ((MediaInfo) this.payload).thumbnail;
        ArrayList streams = CommonUtils.filter((List) baseUrl, new TrackFilter(17));
        boolean hasPlaylist = ((MediaInfo) this.payload).hasPlaylist();
        ResultWrapper callback = new ResultWrapper(this, 0);
        LanguageNameResolver bitrateNames = new LanguageNameResolver(activity);
        // Keyed by bitrate in descending order, so the highest bitrate is listed first. Two
        // streams with the same bitrate share one key and are listed together in input order.
        TreeMap byBitrate = new TreeMap<>(Collections.reverseOrder());
        ArrayList withoutBitrate = new ArrayList<>(streams.size());
        TrackFilter languageFilter = new TrackFilter(11);
        // Distinct non-empty languages among the streams that match languageFilter decide whether
        // labels carry a language at all.
        HashSet languages = new HashSet<>(streams.size());
        for (Track stream : (ArrayList<Track>) streams) {
            if (languageFilter.matches(stream) && StringUtils.isNotEmpty(stream.language)) {
                languages.add(stream.language);
            }
        }
        boolean showLanguage = languages.size() > 1;
        for (Track stream : (ArrayList<Track>) streams) {
            if (!stream.isAudio()) {
                continue;
            }
            StringBuilder descriptionBuilder = new StringBuilder(128);
            // Example: bitrate 128000 uses its bitrate name. Bitrate -1 falls back to the codec
            // string, and that row is later placed after all rows that have a bitrate.
            int bitrate = stream.bitrate;
            if (bitrate != -1) {
                String bitrateStr = bitrateNames.getName(bitrate);
                if (descriptionBuilder.length() > 0)
                    descriptionBuilder.append(" ");
                descriptionBuilder.append(bitrateStr);
            } else {
                if (descriptionBuilder.length() > 0)
                    descriptionBuilder.append(" ");
                descriptionBuilder.append(stream.codec);
            }
            String language = stream.language;
            if (StringUtils.isNotEmpty(language) && showLanguage) {
                String[] parts;
                if (StringUtils.isNotEmpty(language)) {
                    // Example: "en-US" and "en_US" both split into "en" and "US". A plain "en"
                    // gives one part and becomes Locale("en", "").
                    parts = language.split("[_-]");
                } else {
                    parts = null;
                }
                String countrySuffix = "";
                Pair localeParts;
                if (parts != null && parts.length >= 2) {
                    localeParts = new Pair(parts[0], parts[1]);
                } else {
                    localeParts = new Pair(language, "");
                }
                Locale locale = new Locale((String) localeParts.first, (String) localeParts.second);
                // Names come from java.util.Locale in the device's default locale. When there is
                // no display name the raw language code is kept, and an empty country adds no
                // suffix.
                String displayLanguage = locale.getDisplayLanguage();
                String displayCountry = locale.getDisplayCountry();
                if (displayLanguage.length() > 0) {
                    language = displayLanguage;
                }
                if (displayCountry.length() <= 0) {
                    displayCountry = "";
                }
                StringBuilder languageBuilder = StringBuilders.of(language);
                if (displayCountry.length() > 0) {
                    countrySuffix = ", ".concat(displayCountry);
                }
                String languageText = kd1.l("(", languageBuilder.append(countrySuffix).toString(), ")");
                if (descriptionBuilder.length() > 0)
                    descriptionBuilder.append(" ");
                descriptionBuilder.append(languageText);
            }
            if (descriptionBuilder.length() > 0) {
                Key entry = new Key(descriptionBuilder.toString(), stream);
                if (stream.bitrate != -1) {
                    // Example: bitrates 128000, 64000, 128000 and -1 give rows in the order first
                    // 128000, second 128000, 64000, and last the -1 row from withoutBitrate.
                    List group = (List) byBitrate.get(bitrate);
                    if (group == null) {
                        group = new ArrayList<>();
                        byBitrate.put(bitrate, group);
                    }
                    group.add(entry);
                } else
                    withoutBitrate.add(entry);
            }
        }
        ArrayList audioKeys = new ArrayList<>(streams.size());
        for (Object group : byBitrate.values())
            audioKeys.addAll((List) group);
        audioKeys.addAll(withoutBitrate);
        MultiSelectionHandler multiSelectionHandler = new MultiSelectionHandler(audioKeys, callback);
        CharSequence[] entries = new CharSequence[audioKeys.size()];
        for (int i = 0; i < audioKeys.size(); ++i)
            entries[i] = ((Key) audioKeys.get(i)).description;
        CommonUtils.createListDialog(activity, R.string.selectAudioMediaListDialogTitle, thumbnail, entries, hasPlaylist, multiSelectionHandler).show();
    }

    /**
     * Selects the first video and the first audio track and hands them to the launcher.
     */
    public final void dispatchSelection() {
        // Shared by both paths and stays null when no audio track is found. Only tracks that were
        // found are added, so the launcher may get a list with one element or with none.
        Object selectedAudio = null;
        if (kind == 3) {
            Iterator iterator = ((List) this.baseUrl).iterator();
            MediaTrack selectedVideo;
            // Takes the first variant stream in list order as the video, or null when there is
            // none.
            do {
                if (!iterator.hasNext()) {
                    selectedVideo = null;
                    break;
                }
                selectedVideo = (MediaTrack) iterator.next();
            } while (!selectedVideo.isVariantStream());
            for (MediaTrack track : (List<MediaTrack>) this.baseUrl) {
                if (track.isAudioGroup()) {
                    selectedAudio = track;
                    break;
                }
            }
            // The video is added before the audio, so when both are found the video sits at index
            // 0 and the audio at index 1.
            if (selectedVideo != null)
                ((List) details).add(selectedVideo);
            if (selectedAudio != null)
                ((List) details).add(selectedAudio);
            ((DownloadLauncher) actions).launchWithList((MediaInfo) payload, (List) details);
            return;
        }
        // Manifest path: TrackFilter(15) picks the video and TrackFilter(13) picks the audio,
        // taking the first match of each in list order.
        List trackSelections = (List) this.baseUrl;
        TrackFilter videoFilter = new TrackFilter(15);
        Iterator iterator = trackSelections.iterator();
        Track selectedVideo;
        do {
            if (!iterator.hasNext()) {
                selectedVideo = null;
                break;
            }
            selectedVideo = (Track) iterator.next();
        } while (!videoFilter.matches(selectedVideo));
        List trackSelections2 = (List) this.baseUrl;
        TrackFilter audioFilter = new TrackFilter(13);
        for (Track stream : (List<Track>) trackSelections2) {
            if (audioFilter.matches(stream)) {
                selectedAudio = stream;
                break;
            }
        }
        if (selectedVideo != null)
            ((List) details).add(selectedVideo);
        if (selectedAudio != null)
            ((List) details).add(selectedAudio);
        ((DownloadLauncher) actions).launchWithList((MediaInfo) payload, (List) details);
    }

    /**
     * Playlist path setup. The master playlist is parsed once here, and the two counts taken from
     * it are what showDialog and isReady branch on. details starts empty with room for the video
     * and audio picks.
     */
    public TrackSelectionDialog(Activity activity, MediaInfo mediaInfo, DownloadLauncher downloadLauncher) {
        kind = 3;
        this.items = activity;
        this.payload = mediaInfo;
        baseUrl = new PlaylistParser(new app.extractor.SiteExtractor(0)).parseMaster(mediaInfo.request.url, (Configuration2) mediaInfo.source, TrackSettings.DEFAULT);
        details = new ArrayList<>(2);
        type = CommonUtils.count((List) baseUrl, new TrackFilter(0));
        privacyStatus = CommonUtils.count((List) baseUrl, new TrackPredicate(27));
        this.actions = downloadLauncher;
    }

    /**
     * Manifest path setup with the same layout as the playlist constructor. Streams come from
     * ManifestUtils and are counted with TrackFilter(12) and TrackFilter(14). The int only selects
     * this overload and is ignored.
     */
    public TrackSelectionDialog(Activity activity, MediaInfo mediaInfo, DownloadLauncher downloadLauncher, int unused) {
        kind = 4;
        this.items = activity;
        this.payload = mediaInfo;
        baseUrl = ManifestUtils.extractStreams((FilterConfig) mediaInfo.source, TrackSettings.DEFAULT);
        details = new ArrayList<>(2);
        type = CommonUtils.count((List) baseUrl, new TrackFilter(12));
        privacyStatus = CommonUtils.count((List) baseUrl, new TrackFilter(14));
        this.actions = downloadLauncher;
    }

    /**
     * The int only tells this overload apart and is ignored.
     */
    public TrackSelectionDialog(Class anInterface, Class[] additionalInterfaces, int unused) {
        this(anInterface, additionalInterfaces);
    }

    public TrackSelectionDialog(InterfaceKey anInterface, InterfaceKey[] additionalInterfaces, int unused) {
        this(anInterface, additionalInterfaces);
    }

    /**
     * Builder setup. The primary interface is added with no null check here, while each additional
     * class is checked as it is added. A null partway through therefore throws after the earlier
     * ones were already stored.
     */
    public TrackSelectionDialog(Class anInterface, Class[] additionalInterfaces) {
        kind = 2;
        payload = null;
        items = new HashSet<>();
        this.baseUrl = new HashSet<>();
        type = 0;
        privacyStatus = 0;
        actions = new HashSet<>();
        ((Set) items).add(InterfaceKey.of(anInterface));
        for (Class additional : additionalInterfaces) {
            if (additional == null) {
                throw new NullPointerException("Null interface");
            }
            ((Set) items).add(InterfaceKey.of(additional));
        }
    }

    /**
     * Unlike the Class overload, every additional key is checked before any of them is added. A
     * null throws while items still holds only the primary interface.
     */
    public TrackSelectionDialog(InterfaceKey anInterface, InterfaceKey[] additionalInterfaces) {
        kind = 2;
        payload = null;
        items = new HashSet<>();
        baseUrl = new HashSet<>();
        type = 0;
        privacyStatus = 0;
        actions = new HashSet<>();
        ((Set) items).add(anInterface);
        for (InterfaceKey additional : additionalInterfaces) {
            if (additional == null) {
                throw new NullPointerException("Null interface");
            }
        }
        Collections.addAll((Set) items, additionalInterfaces);
    }

    public TrackSelectionDialog(TrackSelectionSettings configuration, int unused) {
        this(configuration);
    }

    /**
     * Only kind and items are set. The other fields keep the Java defaults, so type and
     * privacyStatus are 0 here, not the 1 that the no-argument constructor sets.
     */
    public TrackSelectionDialog(Uri data) {
        kind = 0;
        this.items = data;
    }

    /**
     * Copies each field reference from the settings object, so the list and set objects are shared
     * between the two instances.
     */
    public TrackSelectionDialog(TrackSelectionSettings configuration) {
        kind = 0;
        this.items = configuration.items;
        this.payload = configuration.payload;
        this.baseUrl = configuration.baseUrl;
        this.type = configuration.type;
        this.privacyStatus = configuration.privacyStatus;
        this.details = configuration.details;
        this.actions = configuration.actions;
    }
}
