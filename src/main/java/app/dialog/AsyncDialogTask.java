/*
 * Runs one of four background jobs on an AsyncTask, chosen by taskType, which each constructor
 * fixes once. Type 0 moves the files listed by a tracked request. A progress container in the
 * activity is shown before the move, hidden after it, and a failure message is passed on if the
 * move fails. Types 1 and 2 run a fetch with source and destination, then pass its result with
 * owner and callback to a matching delivery call. Any other type opens and parses a stream for a
 * request key and site type, then routes the ExtractResult to the owner's loader or error
 * callback. The four Object fields mean different things per type, so every branch casts them its
 * own way.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;

import app.extractor.ParseListener;
import app.extractor.ParseResult;

import app.loader.LoadManager;

import app.main.DownloadDirectoryFragment;

import app.model.SourceLink;

import app.model3.DownloadCallback;
import app.model3.DownloadContext;

import app.stream.StreamResolver;

import app.tasks.TaskHandler;

import app.video.sites.VideoSiteType;

import app.logging.BrowserUtils;

import g7.ListCallback;

import com.google.android.gms.internal.measurement.o4_2;

import app.promo.TrackedRequest;

import media.Downloads;

import extractor.ErrorCode;
import extractor.ExtractResult;
import extractor.ExtractorError;
import extractor.ExtractorException;

import java.io.InputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;

import valnonix.apps.vd.R;

import net.jalvovia.RequestKey;
import net.jalvovia.RequestProvider;

import playlist.model.GenericMultiPlayList;

import b8.ConfigWrapper;

import settings.SettingsPreferenceItem;

import text.StringUtils;

import app.ui.ColorAttributes;

public final class AsyncDialogTask extends AsyncTask {

    /**
     * Selects the branch in doInBackground, onPostExecute and onPreExecute: 0 for file relocation,
     * 1 and 2 for fetch and deliver, any other value for stream extraction.
     */
    public final int taskType;

    /**
     * For type 0 a WeakReference to the activity; for types 1 and 2 a RequestProvider; otherwise
     * the RequestKey whose stream is opened.
     */
    public final Object source;

    /**
     * For type 0 a WeakReference to the progress container view; for types 1 and 2 a RequestKey;
     * otherwise the VideoSiteType used to parse and to route the result.
     */
    public final Object destination;

    /**
     * For type 0 a WeakReference to the TrackedRequest, which onPostExecute also casts to
     * SettingsPreferenceItem; otherwise the listener or ListCallback that receives the result.
     */
    public final Object owner;

    /**
     * For type 0 the Downloads passed to TaskHandler; for types 1 and 2 passed through to the
     * delivery call; for the default type the SourceLink given to the loader.
     */
    public final Object callback;

    /**
     * Holds the activity, view and request only through weak references, so a pending move does
     * not keep a closed screen alive; Downloads is held strongly.
     */
    public AsyncDialogTask(Activity activity, TrackedRequest request, Downloads downloads) {
        taskType = 0;
        source = new WeakReference<>(activity);
        destination = new WeakReference<>(activity.findViewById(R.id.fileProgressContainer));
        owner = new WeakReference<>(request);
        callback = downloads;
    }

    /**
     * True only while the activity passes ColorAttributes.isActive and the request has not been
     * collected. Type 0 checks this before touching any view, both before and after the move.
     */
    public final boolean isAttached() {
        return ColorAttributes.isActive((Activity) ((WeakReference) source).get()) && ((WeakReference) owner).get() != null;
    }

    @Override
    public final Object doInBackground(Object[] voidArr) {
        switch (taskType) {
            case 0:
                // Stays null when every file moves, otherwise holds the caught exception.
                // onPostExecute uses it to decide whether to report a failure.
                Exception ex = null;
                try {
                    TaskHandler handler = new TaskHandler((Context) ((WeakReference) source).get(), 7, (Downloads) callback);
                    // From the old folder (name) into the new one (uri); relocation stops at the first
                    // failing file, files already moved stay moved.
                    for (PendingFile file : (List<PendingFile>) ((TrackedRequest) ((WeakReference) owner).get()).buildPayloadList()) {
                        handler.relocateFiles(file.name, file.uri, file.enabled);
                    }
                } catch (Exception e8) {
                    ex = e8;
                    BrowserUtils.logThrowable(ex);
                }
                return ex;
            case 1:
                // Types 1 and 2 run their fetch here, and the result goes unchanged to
                // onPostExecute.
                return o4_2.N((RequestProvider) source, (RequestKey) destination);
            case 2:
                return ConfigWrapper.fetch((RequestProvider) source, (RequestKey) destination);
            default:
                // Every outcome yields an ExtractResult, so onPostExecute never receives null. A
                // parsed payload is kept, a null parse becomes NO_VIDEOS, an ExtractorException
                // keeps its own error, and any other exception becomes BAD_FORMAT.
                RequestKey requestKey = (RequestKey) source;
                VideoSiteType videoSiteType = (VideoSiteType) destination;
                ExtractResult extractResult;
                // try-with-resources closes the stream on every path, including when parse throws.
                try (InputStream inputStream = StreamResolver.openStream(requestKey)) {
                    Object payload = StreamResolver.parse(requestKey.url, inputStream, videoSiteType);
                    if (payload != null) {
                        extractResult = new ExtractResult(requestKey, videoSiteType, payload, null);
                    } else {
                        extractResult = new ExtractResult(requestKey, videoSiteType, null, ExtractorError.of(ErrorCode.NO_VIDEOS));
                    }
                } catch (ExtractorException e8) {
                    BrowserUtils.logThrowable(e8);
                    extractResult = new ExtractResult(requestKey, videoSiteType, null, e8.error);
                } catch (Exception e10) {
                    BrowserUtils.logThrowable(e10);
                    extractResult = new ExtractResult(requestKey, videoSiteType, null, ExtractorError.of(ErrorCode.BAD_FORMAT));
                }
                return extractResult;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (taskType) {
            case 0:
                // Null when doInBackground finished the whole list without throwing.
                Exception exception = (Exception) obj;
                if (isAttached()) {
                    // The container is hidden and its text cleared whether or not the move failed.
                    if (isAttached() && ((WeakReference) destination) != null && ((WeakReference) destination).get() != null) {
                        ((View) ((WeakReference) destination).get()).setVisibility(View.GONE);
                        ((TextView) ((View) ((WeakReference) destination).get()).findViewById(R.id.fileProgressText)).setText("");
                    }
                    if (exception != null) {
                        // The owner is read as a SettingsPreferenceItem. Its kind picks the
                        // context: kind 0 reads it from a Preference target, any other kind asks
                        // the DownloadDirectoryFragment target.
                        SettingsPreferenceItem settingsPreferenceItem = (SettingsPreferenceItem) ((WeakReference) owner).get();
                        Context context;
                        switch (settingsPreferenceItem.kind) {
                            case 0:
                                context = ((Preference) settingsPreferenceItem.target).a;
                                break;
                            default:
                                context = ((DownloadDirectoryFragment) settingsPreferenceItem.target).getContext();
                                break;
                        }
                        com.bumptech.glide.c_2.R(0, context, exception.getMessage());
                    }
                }
                return;
            case 1:
                // Types 1 and 2 hand the background result, together with owner and callback, to
                // their delivery calls.
                o4_2.P((ParseResult) obj, (ParseListener) owner, callback);
                return;
            case 2:
                ConfigWrapper.deliver((DownloadContext) obj, (DownloadCallback) owner, callback);
                return;
            default:
                SourceLink sourceLink;
                ExtractResult extractResult = (ExtractResult) obj;
                ListCallback listCallback = (ListCallback) owner;
                Object obj5 = callback;
                ExtractorError extractorError = extractResult.error;
                RequestKey requestKey = extractResult.request;
                // An error recorded during extraction goes straight to onError. A result with
                // neither an error nor a payload is reported as BAD_FORMAT.
                if (extractorError != null) {
                    listCallback.onError(requestKey, extractorError);
                } else {
                    Object obj6 = extractResult.payload;
                    if (obj6 == null) {
                        listCallback.onError(requestKey, ExtractorError.of(ErrorCode.BAD_FORMAT));
                    } else if (((LoadManager) listCallback.loader).isNotQueued(requestKey)) {
                        String url = requestKey.url;
                        StreamResolver.buildUrl("s");
                    } else {
                        VideoSiteType videoSiteType = extractResult.format;
                        // The enum ordinal picks how the payload is loaded, so reordering
                        // VideoSiteType changes the routing. Ordinals 0 to 7 and 10 to 12 hand a
                        // GenericMultiPlayList batch to the loader. Ordinals 8 and 9 start one
                        // task built from the request key. Any other ordinal is not passed to the
                        // loader.
                        switch (videoSiteType.ordinal()) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                            case 5:
                            case 6:
                            case 7:
                            case 10:
                            case 11:
                            case 12:
                                sourceLink = (SourceLink) obj5;
                                ((LoadManager) listCallback.loader).handleBatch((GenericMultiPlayList) obj6, sourceLink);
                                break;
                            case 8:
                            case 9:
                                sourceLink = (SourceLink) obj5;
                                ((LoadManager) listCallback.loader).startTask(LoadManager.buildSingleEntry(requestKey), obj6, sourceLink);
                                break;
                            default:
                                sourceLink = (SourceLink) obj5;
                                videoSiteType.toString();
                                if (StringUtils.isNotEmpty(sourceLink.label)) {
                                    new StringBuilder(", origin: ").append(sourceLink.label);
                                }
                                StreamResolver.buildUrl("s");
                                break;
                        }
                    }
                }
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        switch (taskType) {
            case 0:
                // Shows the container with the moving-files message before the background move
                // starts; onPostExecute hides it again.
                if (isAttached() && isAttached()) {
                    if (((WeakReference) destination) != null && ((WeakReference) destination).get() != null) {
                        ((View) ((WeakReference) destination).get()).setVisibility(View.VISIBLE);
                        ((TextView) ((View) ((WeakReference) destination).get()).findViewById(R.id.fileProgressText)).setText(R.string.selectStorageMovingFilesMsg);
                    }
                }
                return;
            default:
                // The other task types need no setup on the UI thread.
                super.onPreExecute();
                return;
        }
    }

    /**
     * Used for types 1, 2 and the default. The Serializable argument becomes destination and obj
     * becomes source, so the argument order differs from the field order.
     */
    public AsyncDialogTask(int i, Serializable serializable, Object obj, Object obj5, Object obj6) {
        taskType = i;
        this.source = obj;
        this.destination = serializable;
        this.owner = obj5;
        this.callback = obj6;
    }
}
