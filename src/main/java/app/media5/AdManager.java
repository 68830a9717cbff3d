/*
 * Gathers static helpers for media downloads, URL filtering, dialogs, ads and web content
 * darkening. The track helpers chain through their types: createExtractor opens a MediaExtractor,
 * getAudioTracks and getVideoTracks list its tracks, findAudioTrack and findVideoTrack pick one,
 * and releaseExtractor frees the extractor. Ad state lives in static fields that are built lazily:
 * getInterstitialAds fills interstitialAds on first use, and showWebBrowsingAd calls
 * initInterstitialPrefs before it reads prefsInterstitial. syncDarkeningPreference writes the
 * "webContentDarkening" preference from the theme, and applyAlgorithmicDarkening reads that same
 * key back into a WebView.
 */
package app.media5;

import app.ads.banner.InterstitialLayers;
import app.logging.BrowserUtils;
import util.ResourceUtils;
import app.dialog.DialogFactory;
import app.dialog.DismissAwareDialogBuilder;
import app.dialog.DownloadSettingsClickListener;
import app.dialog.OverlayElevationDialogBuilder;
import app.executor.AlertDialog;
import app.extractor.MediaTrack;
import app.extractor.SiteExtractor;
import app.download6.FileNameSanitizer;
import app.filters.AnchorType;
import app.filters.SeparatorToken;
import app.filters.StringRule;
import flags.BitFlags;
import app.media.files.FilePaths;
import app.media3.MediaFormatException;
import app.media3.MediaFormatMismatch;
import app.muxer.AudioTrack;
import app.muxer.MimeTypes;
import app.muxer.VideoTrack;
import app.prefs2.TimedPrefsGate;
import app.reflect.IntentHelper;
import savedstate.ListCallback;
import app.settings.FileSortSettings;
import app.settings.RenameTarget;
import fileinfo.FileInfo;
import app.stream.StreamResolver;
import app.ui.DialogClickListener;
import input.InputErrorWatcher;
import app.util.AppInitializer;
import text.StringUtils;
import android.webkit.WebView;
import app.webkit.ConverterProvider;
import app.webkit.FeatureFlags;
import android.app.Activity;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Build;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.EditText;

import ads.AdConfig;
import ads.AdLocation;
import ads.admob.AdMobInterstitial;
import ads.display.GuardedAdDisplayer;
import ads.display.AdDisplayer;
import ads.units.AdUnit;
import ads.units.AdUnits;

import com.google.android.gms.internal.ads.kd1;
import com.google.android.gms.internal.measurement.o4_2;
import com.google.android.material.textfield.TextInputLayout;

import config.remote.Callback;

import dialogs.InfoChangeListener;
import app.promo.MultiDialogShowListener;
import app.promo.SelectionDialogListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import media.MuxerInput;
import media.stream.StreamMediaDataSource;

import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import settings2.AppSettings;

import pair.LocaleParts;
import sync.TrackPredicate;

/**
 * Declared abstract with only static members, so it is used through its statics rather than
 * through instances.
 */
public abstract class AdManager {
    /**
     * Null until the first getInterstitialAds call, which builds it; every later call returns the
     * same chain.
     */
    public static GuardedAdDisplayer interstitialAds;
    public static final EmptyHolder emptyHolder = new EmptyHolder();

    /**
     * Created by the first initInterstitialPrefs call; showWebBrowsingAd calls that method first,
     * so the field is set when it is read there.
     */
    public static TimedPrefsGate prefsInterstitial;

    /** The night bits of the UI mode, as last applied and as now set. */
    public static int usualUiModeVersion;
    public static int privateUslModeVersion;

    public static int retryCount;
    public static int retryLimit;

    /**
     * Picks the data source from the pair. A non-null first element is read through a
     * StreamMediaDataSource, and that path needs API 23 or higher. On older versions it throws an
     * IOException before any extractor is created.
     */
    public static MediaExtractor createExtractor(LocaleParts parts) throws IOException {
        Object stream = parts.first;
        if (Build.VERSION.SDK_INT < 23 && stream != null) {
            throw new IOException();
        }
        MediaExtractor extractor = new MediaExtractor();
        if (Build.VERSION.SDK_INT >= 23 && stream != null) {
            extractor.setDataSource(new StreamMediaDataSource(parts));
        }
        else {
            // Reached only when first is null, on any API level. second must then be a MuxerInput,
            // or the cast throws ClassCastException.
            extractor.setDataSource(((MuxerInput) parts.second).path);
        }
        return extractor;
    }

    /**
     * Reads the iconFileName column from every row, starting at the first. The cursor is closed on
     * every return path, so callers cannot reuse it afterwards.
     */
    public static ArrayList queryIconFileNames(Cursor cursor, String url) {
        ArrayList result = new ArrayList<>(cursor.getCount());

        int columnIndex = cursor.getColumnIndex("iconFileName");
        // If the column is absent, StreamResolver.buildUrl(url) is called, the cursor is closed,
        // and an empty list is returned.
        if (columnIndex == -1) {
            StreamResolver.buildUrl(url);
            cursor.close();
            return new ArrayList<>();
        }

        // On an empty cursor isAfterLast is already true after moveToFirst, so the loop is skipped
        // and the list stays empty.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            result.add(cursor.getString(columnIndex));
            cursor.moveToNext();
        }
        cursor.close();

        return result;
    }

    /**
     * A non-empty allow list requires url to be a subdomain of at least one of its entries. After
     * that, any deny entry it is a subdomain of rejects it. When both lists are empty, every url
     * is allowed. A url matched by both lists is rejected, because the deny check runs after the
     * allow check passes.
     */
    public static boolean isUrlAllowed(String url, List allowList, List denyList) {
        if (!allowList.isEmpty()) {
            Iterator iterator = allowList.iterator();
            while (true) {
                // Running out of allow entries without a match returns false. A match breaks out
                // to the deny check.
                if (!iterator.hasNext()) {
                    return false;
                }
                if (StringUtils.isSubdomainOf(url, ((StringRule) iterator.next()).value)) {
                    break;
                }
            }
        }
        if (!denyList.isEmpty()) {
            Iterator iterator = denyList.iterator();
            while (iterator.hasNext()) {
                if (StringUtils.isSubdomainOf(url, ((StringRule) iterator.next()).value)) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Keeps the tracks whose "mime" starts with "audio/", each paired with its index in the
     * extractor. Tracks with no mime value are skipped.
     */
    public static ArrayList getAudioTracks(MediaExtractor extractor) {
        ArrayList result = new ArrayList<>(16);
        int trackCount = extractor.getTrackCount();
        for (int i = 0; i < trackCount; i++) {
            MediaFormat trackFormat = extractor.getTrackFormat(i);
            String mimeType = trackFormat.getString("mime");
            if (mimeType != null && mimeType.startsWith("audio/")) {
                result.add(new AudioTrack(i, trackFormat));
            }
        }
        return result;
    }

    /**
     * Builds the chain once. An InterstitialLayers object starts at index 0 and receives up to two
     * AdMobInterstitial displayers, all sharing one SiteExtractor and one layer listener. It is
     * then wrapped in a GuardedAdDisplayer that gets the configured interval, and that in turn in
     * an outer GuardedAdDisplayer that gets the application.
     */
    public static AdDisplayer getInterstitialAds() {
        if (interstitialAds == null) {
            MyApplication application = MyApplication.getInstance();
            long interval = AdConfig.getInterval();
            MyApplication context = MyApplication.getInstance();
            SiteExtractor extractor = new SiteExtractor((kd1) null);
            InterstitialLayers layers = new InterstitialLayers();
            // A capacity of 4 is only the starting size; this method adds at most two displayers.
            layers.displayers = new ArrayList<>(4);
            layers.index = 0;
            o4_2 layerListener = new o4_2(layers);
            List configuredLayers = AdConfig.readConfigList("ads_interstitial_layers");
            List enabledLayers = StringUtils.listOrDefault(InterstitialLayers.layerNames, configuredLayers);
            // "Interstitial_AdMobLayer1" is checked before "Interstitial_AdMob". When both are
            // enabled, layer1 is always at index 0, whatever order the configured list uses.
            if (enabledLayers.contains("Interstitial_AdMobLayer1")) {
                // The AdUnit is created once and kept in AdUnits, so later builds reuse it.
                if (AdUnits.interstitialLayer1 == null) {
                    AdUnits.interstitialLayer1 = new AdUnit(1, 0);
                }
                AdUnit adUnit = AdUnits.interstitialLayer1;
                layers.displayers.add(new AdMobInterstitial(context, adUnit, "Interstitial_AdMobLayer1", extractor, layerListener));
            }
            if (enabledLayers.contains("Interstitial_AdMob")) {
                if (AdUnits.interstitial == null) {
                    AdUnits.interstitial = new AdUnit(0, 0);
                }
                AdUnit adUnit = AdUnits.interstitial;
                layers.displayers.add(new AdMobInterstitial(context, adUnit, "Interstitial_AdMob", extractor, layerListener));
            }
            interstitialAds = new GuardedAdDisplayer(
                    application,
                    new GuardedAdDisplayer(interval, layers)
            );
        }
        return interstitialAds;
    }

    /**
     * Counts the elements that predicate accepts, and returns 0 for an empty list. Every element
     * must be a MediaTrack, or the cast throws.
     */
    public static int countMatching(List tracks, TrackPredicate predicate) {
        int count = 0;
        Iterator iterator = tracks.iterator();
        while (iterator.hasNext()) {
            if (predicate.accept((MediaTrack) iterator.next())) {
                count++;
            }
        }
        return count;
    }

    /**
     * Keeps the accepted elements in their original order. The capacity is preset to the input
     * size, which is the most the result can hold.
     */
    public static ArrayList filterMatching(List tracks, TrackPredicate predicate) {
        ArrayList result = new ArrayList<>(tracks.size());
        for (Object next : tracks) {
            if (predicate.accept((MediaTrack) next)) {
                result.add(next);
            }
        }
        return result;
    }


    /**
     * Same scan as getAudioTracks, but with the "video/" prefix; each VideoTrack keeps its
     * extractor index.
     */
    public static ArrayList getVideoTracks(MediaExtractor extractor) {
        ArrayList result = new ArrayList<>(16);
        int trackCount = extractor.getTrackCount();
        for (int i = 0; i < trackCount; i++) {
            MediaFormat trackFormat = extractor.getTrackFormat(i);
            String mimeType = trackFormat.getString("mime");
            if (mimeType != null && mimeType.startsWith("video/")) {
                result.add(new VideoTrack(i, trackFormat));
            }
        }
        return result;
    }


    /**
     * Creates the gate once, from 5 and the two key names; later calls do nothing. The
     * getSharedPreferences call opens the named file with mode 0, which is MODE_PRIVATE.
     */
    public static void initInterstitialPrefs() {
        if (prefsInterstitial == null) {
            prefsInterstitial = new TimedPrefsGate(
                    5L, "PrefsInterstitialSingleton", "FIRST_AD_SHOW_ON_PAGE_LOAD_DELAY_KEY");
            BrowserUtils.application.getSharedPreferences(
                    "PrefsTimeGuardedInterstitialDisplayer", 0);
        }
    }


    /**
     * Builds a dialog with a file name field and a URL field. isRecording only switches the title,
     * button and hint strings. The show listener receives the dialog, both fields, the original
     * url and listener, so it is the part that acts on what the user typed.
     */
    public static AlertDialog createChangeInfoDialog(Activity activity, Drawable drawable, String filename, String url, boolean isRecording, InfoChangeListener listener) throws java.io.UnsupportedEncodingException {
        DismissAwareDialogBuilder builder = new DismissAwareDialogBuilder(activity);
        
        int titleRes = isRecording ? R.string.changeRecordingInfoDialogTitle : R.string.changeDownloadInfoDialogTitle;
        int positiveRes = isRecording ? R.string.changeRecordingInfoDialogPositiveButton : R.string.changeDownloadInfoDialogPositiveButton;
        int negativeRes = isRecording ? R.string.changeRecordingInfoDialogNegativeButton : R.string.changeDownloadInfoDialogNegativeButton;
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_change_download_info, null);

        TextInputLayout filenameLayout = dialogView.findViewById(R.id.fileNameInputLayout);
        EditText filenameInput = filenameLayout.findViewById(R.id.filename);
        TextInputLayout urlLayout = dialogView.findViewById(R.id.urlInputLayout);
        EditText urlInput = urlLayout.findViewById(R.id.url);

        int filenameHint = isRecording ? R.string.changeRecordingInfoFileNameEditHint : R.string.changeDownloadInfoFileNameEditHint;

        int urlHint = isRecording ? R.string.changeRecordingInfoUrlEditHint : R.string.changeDownloadInfoUrlEditHint;

        filenameLayout.setHint(filenameHint);
        urlLayout.setHint(urlHint);

        // Without a given name, derive one from the URL
        if (filename == null || filename.length() == 0) {
            // For example, an empty filename with a non-null url takes the name FileNameSanitizer
            // derives from that url.
            filename = FileNameSanitizer.fileNameFromUrl(url);
        }

        // A null filename or url appears as empty text instead of being passed to setText.
        filenameInput.setText(filename == null ? "" : filename);
        urlInput.setText(url == null ? "" : url);

        DialogFactory.applyMessageResource(builder, titleRes);
        // Without a drawable, the builder keeps whatever icon it already has.
        if (drawable != null) {
            builder.params.icon = drawable;
        }
        builder.redrawOnDismiss = true;
        builder.setView(dialogView);
        // The preview button gets the URL layout, the original url, its input field, the activity
        // and the code 3.
        dialogView.findViewById(R.id.previewButton).setOnClickListener(new app.ui.list.DialogClickListener(urlLayout, url, urlInput, activity, 3));
        builder.setPositiveButton(positiveRes,
                new DownloadSettingsClickListener(0));
        builder.setNegativeButton(negativeRes,
                new DownloadSettingsClickListener(0));

        AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new MultiDialogShowListener(alertDialog, urlLayout, url, urlInput, listener, filenameInput));

        return alertDialog;
    }


    /**
     * Prefills the name field only when the entry is not a regular file or is a directory. The
     * text is FilePaths.appendExtension applied to an empty base and the name's extension, or
     * empty text when the name has none. For a regular file the field starts empty.
     */
    public static AlertDialog createRenameDialog(Activity activity, FileInfo fileInfo, RenameTarget target) {
        DismissAwareDialogBuilder builder = new DismissAwareDialogBuilder(activity);

        View layout = LayoutInflater.from(activity).inflate(R.layout.dialog_rename, null);
        TextInputLayout inputLayout = layout.findViewById(R.id.nameInputLayout);
        EditText nameInput = inputLayout.findViewById(R.id.name);
        // The watcher is attached before any text is set, so the prefill also passes through
        // InputErrorWatcher.
        nameInput.addTextChangedListener(new InputErrorWatcher(inputLayout, 1));

        if (!fileInfo.file.isFile() || fileInfo.isDirectory()) {
            String name = fileInfo.file.getName();
            nameInput.setText(FilePaths.hasExtension(name) ? FilePaths.appendExtension("", FilePaths.getExtensionName(name)) : "");
        }

        builder.setTitle(R.string.renameDialogTitle);
        builder.redrawOnDismiss = true;
        builder.setView(layout);
        builder.setPositiveButton(R.string.renameButton,
                new DownloadSettingsClickListener(0));
        builder.setNegativeButton(R.string.cancelButton,
                new DownloadSettingsClickListener(0));

        AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(
                new MultiDialogShowListener(
                        alertDialog, target, nameInput, fileInfo, inputLayout, activity));

        return alertDialog;
    }

    /**
     * One listener handles the item taps and both buttons. isRecording only chooses the button
     * labels.
     */
    public static AlertDialog createSelectMediaDialog(Activity activity, int titleRes, Drawable drawable, CharSequence[] items, boolean isRecording, SelectionDialogListener listener) {
        int positiveRes = isRecording ? R.string.selectMediaListDialogRecordingPositiveButton : R.string.selectMediaListDialogDownloadPositiveButton;
        int negativeRes = isRecording ? R.string.selectMediaListDialogRecordingNegativeButton : R.string.selectMediaListDialogDownloadNegativeButton;
        OverlayElevationDialogBuilder builder = new OverlayElevationDialogBuilder(activity);
        builder.setTitle(titleRes);
        if (drawable != null) {
            builder.params.icon = drawable;
        }

        builder.setItems(items, 0, listener);

        builder.setPositiveButton(positiveRes, listener);
        builder.setNegativeButton(negativeRes, listener);

        return builder.create();
    }


    public static AlertDialog createFileSortDialog(Activity activity, Callback callback) {
        DismissAwareDialogBuilder builder = new DismissAwareDialogBuilder(activity);

        // Item order must line up with BitFlags.ordinal(FileSortSettings.getSortOrder()) and with
        // the index DialogClickListener maps back. Reordering would preselect or apply the wrong
        // sort.
        CharSequence[] items = new CharSequence[]{
                activity.getString(R.string.fileSortDialogDefaultSort),
                activity.getString(R.string.fileSortDialogNameSortAsc),
                activity.getString(R.string.fileSortDialogNameSortDesc),
                activity.getString(R.string.fileSortDialogDateSortAsc),
                activity.getString(R.string.fileSortDialogDateSortDesc),
                activity.getString(R.string.fileSortDialogSizeSortAsc),
                activity.getString(R.string.fileSortDialogSizeSortDesc)
        };

        builder.setTitle(R.string.fileSortDialogTitle);
        // The ordinal of the current sort order sets the preselected row. DialogClickListener gets
        // code 6 and the callback.
        builder.setItems(items, BitFlags.ordinal(FileSortSettings.getSortOrder()), new DialogClickListener(
                6, callback));
        // The dialog's only button is a positive one, and it is labelled as cancel.
        builder.setPositiveButton(R.string.cancelButton,
                new DownloadSettingsClickListener(0));

        return builder.create();
    }


    /**
     * Checks that the rule's tokens occur in url in order, with each search starting where the
     * previous match ended. The anchor ordinal adds conditions. Ordinals 1 and 3 pin the first
     * token to the start of url. Ordinals 4 and 5 require the first token to begin a host label.
     * Ordinals 2, 3 and 5 require the last match to end exactly at the end of url. Other ordinals
     * add none of these. An empty rule list matches any url.
     */
    public static boolean matchesUrlRule(List rules, AnchorType anchorType, String url) {
        int index;
        int ruleIndex;

        if (rules.isEmpty()) {
            return true;
        }
        if (anchorType.ordinal() != 1 && anchorType.ordinal() != 3) {

            if (anchorType.ordinal() == 4 || anchorType.ordinal() == 5) {
                SeparatorToken token = (SeparatorToken) rules.get(0);
                // The host search starts just after "://" when url has a scheme, and at 0
                // otherwise.
                int schemeIndex = url.indexOf("://");
                int position = 0;

                if (schemeIndex != -1) {
                    position = schemeIndex + 3;
                }

                // match == position is tested before charAt(match - 1), so index -1 is never read
                // when the match is at 0.
                int match = AppInitializer.indexOfMatching(url, token, position);

                // The first token has to begin a host label and lie inside the host part
                if (match != -1 && (match == position || url.charAt(match - 1) == '.')) {
                    while (position < url.length()
                            && url.charAt(position) != '/' && url.charAt(position) != ':') {
                        position++;
                    }
                    if (match >= position) {
                        match = -1;
                    }
                }
                else {
                    match = -1;
                }

                if (match == -1) {
                    return false;
                }
                index = ((SeparatorToken) rules.get(0)).data.length() + match;
                ruleIndex = 1;
            }
            else {
                // With no anchor, every token is searched from 0 by the loop below, the first
                // token included.
                index = 0;
                ruleIndex = 0;
            }
        }
        else {
            SeparatorToken token = (SeparatorToken) rules.get(0);
            boolean match = true;

            // A token with a separator placeholder is compared one character at a time through
            // charMatches over the token's length. Any other token needs a literal prefix. A token
            // longer than url fails at once.
            if (token.hasSeparatorPlaceholder) {
                int c = 0;

                if (token.data.length() <= url.length()) {
                    while (c < token.data.length()) {

                        if (!AppInitializer.charMatches(url.charAt(c), token.data.charAt(c))) {
                            match = false;
                            break;
                        }
                        c++;
                    }
                }
                else {
                    match = false;
                }
            }
            else {
                match = url.startsWith(token.data, 0);
            }

            if (!match) {
                return false;
            }
            // The later tokens start after the prefix. For example, prefix "ab" sets index to 2.
            index = ((SeparatorToken) rules.get(0)).data.length();
            ruleIndex = 1;
        }

        // Each remaining token must appear at or after the end of the previous match, and the
        // first miss fails the rule. Example: unanchored tokens "a" and "c" on "abc" move index to
        // 1 and then to 3.
        while (ruleIndex < rules.size()) {
            int i = AppInitializer.indexOfMatching(url, (SeparatorToken) rules.get(ruleIndex), index);

            if (i == -1) {
                return false;
            }
            index = i + ((SeparatorToken) rules.get(ruleIndex)).data.length();

            ruleIndex++;
        }

        // End-anchored ordinals also need index to equal url.length(). With "abc" the final index
        // of 3 passes; with "abcd" it would fail.
        if (anchorType.ordinal() != 2 && anchorType.ordinal() != 3 && anchorType.ordinal() != 5
                || index == url.length()) {
            return true;
        }
        return false;
    }


    /**
     * Marks startup as done, clears the session-only map, and sets the PIN verify flag when
     * StreamResolver has settings. Then it finishes this activity and the ones below it in the
     * task that share its affinity.
     */
    public static void clearSessionAndExit(Activity activity) {
        MyApplication.getInstance().startupDone = true;
        ((ArrayMap) ListCallback.getInstance().sessionOnly).clear();
        StreamResolver.getInstance();
        if (StreamResolver.hasSettings()) {
            // apply() queues the write without blocking, and it is queued before finishAffinity is
            // called.
            StreamResolver.instance.settings.preferences.edit().putBoolean("PIN_VERIFY_PIN_ON_START_PREFERENCE_KEY", true).apply();
        }
        activity.finishAffinity();
    }


    /**
     * An empty list throws with a null format, which is how it differs from a list that has no
     * supported track. Only tracks that pass isAac or isVorbis are candidates. A non-null mimeType
     * narrows them to an exact "mime" match. Example: with tracks [X unsupported, Y supported], a
     * null mimeType returns Y.
     */
    public static AudioTrack findAudioTrack(String mimeType, List tracks) throws MediaFormatException {
        if (tracks.isEmpty()) {
            throw new MediaFormatException(null);
        }

        AudioTrack trackMatch = null;

        // Take the first supported track, restricted to the given MIME type when there is one
        for (AudioTrack track : (Iterable<AudioTrack>) tracks) {
            MediaFormat format = (MediaFormat) track.format;
            if (MimeTypes.isAac(format) || MimeTypes.isVorbis(format)) {
                // If no MIME type is given, accept the first supported track
                if (mimeType == null) {
                    trackMatch = track;
                    break;
                }

                // Otherwise the MIME type has to match
                if (mimeType.equals(((MediaFormat) track.format).getString("mime"))) {
                    trackMatch = track;
                    break;
                }
            }
        }

        // No supported track found, report the format of the first one
        if (trackMatch == null) {
            // The exception carries the first track's format, even when a supported track existed
            // but had a different MIME type.
            throw new MediaFormatException((MediaFormat) ((AudioTrack) tracks.get(0)).format);
        }

        return trackMatch;
    }

    /**
     * Works the same way as findAudioTrack, but uses isMp4Video or isWebmVideo as the support
     * test.
     */
    public static VideoTrack findVideoTrack(String mimeType, List tracks) throws MediaFormatException {
        if (tracks.isEmpty()) {
            throw new MediaFormatException(null);
        }

        VideoTrack trackMatch = null;

        // Take the first supported track, restricted to the given MIME type when there is one
        for (VideoTrack track : (Iterable<VideoTrack>) tracks) {
            MediaFormat format = (MediaFormat) track.format;
            if (MimeTypes.isMp4Video(format) || MimeTypes.isWebmVideo(format)) {
                // If no MIME type is given, accept the first supported track
                if (mimeType == null) {
                    trackMatch = track;
                    break;
                }

                // Otherwise the MIME type has to match
                if (mimeType.equals(((MediaFormat) track.format).getString("mime"))) {
                    trackMatch = track;
                    break;
                }
            }
        }

        // No supported track found, report the format of the first one
        if (trackMatch == null) {
            throw new MediaFormatException((MediaFormat) ((VideoTrack) tracks.get(0)).format);
        }

        return trackMatch;
    }


    /**
     * Returns quietly when both tracks report the same getType(), and throws MediaFormatMismatch
     * otherwise.
     */
    public static void ensureSameTrackFormat(VideoTrack videoTrack, AudioTrack audioTrack) {
        if (videoTrack.getType() != audioTrack.getType()) {
            MediaFormat videoFormat = (MediaFormat) videoTrack.format;
            MediaFormat audioFormat = (MediaFormat) audioTrack.format;
            videoTrack.getType();
            MediaFormatMismatch mismatch = new MediaFormatMismatch();
            videoFormat.getString("mime");
            audioFormat.getString("mime");
            // sneakyThrow always throws, so the outer throw is never reached. It only satisfies
            // flow analysis and lets the mismatch leave the method without a throws clause.
            throw sneakyThrow(mismatch);
        }
    }

    // Rethrows the exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The ad is shown only when the gate reports that it has expired and AdConfig's locations
     * include DURING_WEB_BROWSING. The cast holds because getInterstitialAds stores a
     * GuardedAdDisplayer.
     */
    public static void showWebBrowsingAd(Activity activity) {
        initInterstitialPrefs();
        if (AdManager.prefsInterstitial.isExpired() &&
                AdConfig.getLocations().contains(AdLocation.DURING_WEB_BROWSING)) {
            ((GuardedAdDisplayer) getInterstitialAds()).show(activity, "interstitial_web_browsing");
        }
    }

    /**
     * Accepts null and ignores any Exception from release(), so cleanup code can call it without
     * checks.
     */
    public static void releaseExtractor(MediaExtractor extractor) {
        if (extractor == null) return;
        try {
            extractor.release();
        } catch (Exception ignored) {
        }
    }

    /**
     * Each call starts a new thread, and no reference to it is kept.
     */
    public static void runInBackground(Runnable runnable) {
        new Thread(runnable).start();
    }

    /**
     * Reads "webContentDarkening", falling back to algorithmicDarkeningDefault, and applies it to
     * this WebView only when ALGORITHMIC_DARKENING is reported as supported. If that check passes
     * but FeatureFlags.algorithmicDarkening is not supported, it throws the FeatureFlags
     * exception.
     */
    public static void applyAlgorithmicDarkening(WebView webView) {
        boolean enabled = AppSettings.preferences.getBoolean("webContentDarkening", AppSettings.algorithmicDarkeningDefault);

        if (ResourceUtils.isFeatureSupported("ALGORITHMIC_DARKENING")) {
            WebSettings settings = webView.getSettings();
            if (!FeatureFlags.algorithmicDarkening.isSupported()) {
                throw FeatureFlags.unsupportedOperation();
            }
            // The WebSettings object is converted by the provider's converter and wrapped in a
            // proxy of WebSettingsBoundaryInterface, and the flag is set on that proxy.
            WebkitToCompatConverterBoundaryInterface holder = (WebkitToCompatConverterBoundaryInterface) ConverterProvider.holder.converter;
            ((WebSettingsBoundaryInterface) IntentHelper.createProxy(
                    WebSettingsBoundaryInterface.class,
                    holder.convertSettings(settings))).setAlgorithmicDarkeningAllowed(enabled);
        }
    }

    /**
     * Writes the preference that applyAlgorithmicDarkening later reads. Ordinal 0 follows the
     * night bits of the current configuration, while 1 and 2 store false and true. Any other
     * ordinal leaves the preference unchanged. When the feature is unsupported, the method returns
     * without writing anything.
     */
    public static void syncDarkeningPreference() {
        if (!ResourceUtils.isFeatureSupported("ALGORITHMIC_DARKENING")) return;

        switch (BitFlags.ordinal(AppSettings.getAppTheme())) {
            case 0: // System default
                // Example: a uiMode of 0x21 masks to 0x20, which is UI_MODE_NIGHT_YES, so true is
                // stored.
                boolean isNightMode = (BrowserUtils.application.getResources().getConfiguration().uiMode &
                        Configuration.UI_MODE_NIGHT_MASK) ==
                        Configuration.UI_MODE_NIGHT_YES;
                AppSettings.preferences.putBoolean("webContentDarkening", isNightMode);
                break;
            case 1: // Light
                AppSettings.preferences.putBoolean("webContentDarkening", false);
                break;
            case 2: // Dark
                AppSettings.preferences.putBoolean("webContentDarkening", true);
                break;
        }
    }
}
