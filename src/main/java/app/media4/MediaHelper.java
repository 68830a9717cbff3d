/*
 * Bundles several unrelated helpers behind four untyped public fields (owner, state, holder,
 * active), whose meaning is fixed by the constructor used or by callers assigning them directly.
 * Each method casts those fields to the types its role expects: a Glide registry provider, a
 * network connectivity monitor, a cache editor handle, a spatializer checker, a DRM license and
 * provisioning HTTP client, and a storage-picker dialog. Calling a method on an instance set up
 * for another role fails with ClassCastException. License and provisioning requests both go
 * through fetchWithRedirects, which reads the whole response into memory.
 */
package app.media4;

import android.app.Activity;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.Spatializer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.dialog.DialogFactory;
import app.dialog.DownloadSettingsClickListener;
import app.dialog.OverlayElevationDialogBuilder;
import app.dialog.StorageDialogHolder;
import app.media.track.AudioTrackInfo;
import app.media.track.C;
import app.media.track.Format;
import app.promo.TrackedRequest;

import cache.Editor;
import cache.EditorEntry;

import collect.EmptyMaps;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.FrameworkConnectivityMonitor;

import common.SourceHeaders;
import common.StorageConfirmListener;
import common.StorageOptionClickListener;

import components.AppComponents;

import datasource.DataSourceFactory;
import datasource.DataSourceInputStream;
import datasource.DataSourceWrapper;
import datasource.DataSpec;
import datasource.HttpResponseException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import media.Downloads;

import metadata.Pool;

import valnonix.apps.vd.R;

import parser.ParserInput;
import parser.ParserMode;
import parser.ParserState;

import playback.HandlerExecutor;

import provider.Provider;

import registry.RegistryFactory;

import storage.StorageRoots;

import trackselection.SpatializerListener;
import trackselection.SpatializerListenerAdapter;

import util.Util;

import validation.Checks;

public final class MediaHelper implements Provider, FrameworkConnectivityMonitor {
    /**
     * Role object, depending on use: ParserInput, a Pool reference, the host activity, a cache
     * entry, a Spatializer, a DataSourceFactory or a Glide instance.
     */
    public Object owner;
    /**
     * Role state: parser state, an AtomicReference, Downloads, per-value written flags, the
     * listener Handler, a ConnectivityManager provider, the default license URL or the registry
     * list.
     */
    public Object state;
    /**
     * Role collaborator: parser mode, source headers, a tracked request, the owning Editor, the
     * spatializer listener, a network callback or the extra license headers map.
     */
    public Object holder;
    /**
     * Role flag: a reentrancy guard for get(), the last connectivity reading, a switch forcing the
     * default license URL, or a switch to show all storage roots.
     */
    public boolean active;

    public MediaHelper(ParserInput input) {
        this.active = false;
        this.owner = input;
        this.holder = ParserMode.DEFAULT;
        this.state = new ParserState();
    }

    /**
     * Pool capacity is 8192 when active is true and 1024 otherwise; the pool is wrapped in an
     * AtomicMarkableReference that starts unmarked, and state starts as an empty AtomicReference.
     */
    public MediaHelper(SourceHeaders headers, boolean active) {
        this.holder = headers;
        this.state = new AtomicReference<>(null);
        this.active = active;
        Pool pool = new Pool(active ? 8192 : 1024);
        this.owner = new AtomicMarkableReference(pool, false);
    }

    public MediaHelper(FragmentActivity host, Downloads downloads, TrackedRequest request, boolean active) {
        this.owner = host;
        this.state = downloads;
        this.holder = request;
        this.active = active;
    }

    /**
     * state is null for an entry that is already readable; otherwise it holds one flag per cache
     * value, sized by editor.valueCount, and getDownloadFile sets index 0.
     */
    public MediaHelper(Editor editor, EditorEntry entry) {
        this.holder = editor;
        this.owner = entry;
        this.state = entry.readable ? null : new boolean[editor.valueCount];
    }

    /**
     * Leaves every field at its default so callers can fill in the role they need.
     */
    public MediaHelper() {
    }

    // Keeps only the rotation about the Y axis, normalized.
    public static void setNormalizedRotation(float[] dest, float[] source) {
        Matrix.setIdentityM(dest, 0);
        float m22 = source[10];
        float m02 = source[8];
        float sqrt = (float) Math.sqrt(m02 * m02 + m22 * m22);
        dest[0] = source[10] / sqrt;
        dest[2] = source[8] / sqrt;
        dest[8] = -source[8] / sqrt;
        dest[10] = source[10] / sqrt;
    }

    // Follows at most five 307/308 redirects.
    public static byte[] fetchWithRedirects(DataSourceFactory factory, String urlString, byte[] data, Map headers) throws LicenseException {
        DataSourceWrapper dataSource = new DataSourceWrapper(factory.createDataSource());
        Uri parsed = Uri.parse(urlString);
        Checks.ensureNotNull(parsed, "The uri must be set.");
        // Method code 2, flags 1, position 0 and length -1 are copied unchanged into every
        // redirected spec, along with the body and headers.
        DataSpec currSpec = new DataSpec(parsed, 0L, 2, data, headers, 0L, -1L, null, 1, null);
        // Kept so the error report names the original request rather than the last redirect
        // target.
        DataSpec initialSpec = currSpec;
        int redirectCount = 0;

        try {
            while (true) {
                DataSourceInputStream inputStream = new DataSourceInputStream(dataSource, currSpec);

                try {
                    int sdkInt = Util.SDK_INT;
                    byte[] buffer = new byte[4096];
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();

                    while (true) {
                        int bytesRead = inputStream.read(buffer);
                        // -1 means end of stream, at which point the accumulated bytes are
                        // returned.
                        if (bytesRead == -1) {
                            return baos.toByteArray();
                        }

                        baos.write(buffer, 0, bytesRead);
                    }
                } catch (HttpResponseException responseException) {
                    String redirectValue = null;
                    int statusCode = responseException.responseCode;
                    // A redirectCount of 0 through 4 allows a redirect, so five are followed; a
                    // sixth 307 or 308 leaves redirectValue null.
                    if ((statusCode == 307 || statusCode == 308) && redirectCount < 5) {
                        Map redirectHeaders = responseException.headerFields;
                        if (redirectHeaders != null) {
                            // Only the first value under the exact-case "Location" key is used; a
                            // missing or empty list also ends the redirect chain.
                            List locations = (List) redirectHeaders.get("Location");
                            if (locations != null && !locations.isEmpty()) {
                                redirectValue = (String) locations.get(0);
                            }
                        }
                    }

                    if (redirectValue == null) {
                        // Rethrown so the outer catch wraps it, as it does any other read error.
                        throw responseException;
                    }

                    ++redirectCount;
                    DataSpec oldSpec = currSpec;
                    long uriPositionOffset = oldSpec.uriPositionOffset;
                    int httpMethod = oldSpec.httpMethod;
                    byte[] httpBody = oldSpec.httpBody;
                    Map httpRequestHeaders = oldSpec.httpRequestHeaders;
                    long position = oldSpec.position;
                    long length = oldSpec.length;
                    String key = oldSpec.key;
                    int flags = oldSpec.flags;
                    Object customData = oldSpec.customData;
                    Uri uri = Uri.parse(redirectValue);
                    Checks.ensureNotNull(uri, "The uri must be set.");
                    currSpec = new DataSpec(uri, uriPositionOffset, httpMethod, httpBody, httpRequestHeaders, position, length, key, flags, customData);
                } finally {
                    // Runs on success, redirect and failure alike, so each attempt's stream is
                    // closed before the next one opens.
                    Util.closeQuietly(inputStream);
                }
            }
        } catch (Exception exception) {
            // If no URI was ever opened, requireNonNull throws NullPointerException here instead
            // of the LicenseException.
            Uri lastUri = Objects.requireNonNull(dataSource.lastOpenedUri);
            Map responseHeaders = dataSource.dataSource.getResponseHeaders();
            long bytesRead = dataSource.bytesRead;
            throw new LicenseException(initialSpec, lastUri, responseHeaders, bytesRead, exception);
        }
    }

    @Override
    public final void unregister() {
        // state supplies the ConnectivityManager, and holder is the same callback that register()
        // added.
        ConnectivityManager cm = (ConnectivityManager) ((Provider) this.state).get();
        cm.unregisterNetworkCallback((ConnectivityManager.NetworkCallback) this.holder);
    }

    @Override
    public final boolean register() {
        // active records whether any network was active at registration, and is set before the
        // callback can report changes.
        this.active = ((ConnectivityManager) ((Provider) this.state).get()).getActiveNetwork() != null;

        try {
            ((ConnectivityManager) ((Provider) this.state).get()).registerDefaultNetworkCallback((ConnectivityManager.NetworkCallback) this.holder);
            return true;
        } catch (RuntimeException e) {
            Log.isLoggable("ConnectivityMonitor", 5);
            return false;
        }
    }

    /**
     * Ends this edit by handing it to Editor.completeEdit with a false flag.
     */
    public final void closeSession() throws IOException {
        Editor.completeEdit((Editor) this.holder, this, false);
    }

    /**
     * Describes the track as 16-bit PCM (encoding 2) with a channel mask and an optional sample
     * rate, then asks the Spatializer in owner whether those attributes and that format can be
     * spatialized.
     */
    public final boolean canSpatialize(AudioTrackInfo attributes, Format format) {
        boolean isJoc = "audio/eac3-joc".equals(format.sampleMimeType);
        int channelCount = format.channelCount;
        // A 16-channel E-AC-3 JOC stream is described with 12 channels; any other count passes
        // through, including 16 for another type.
        int channelMask = isJoc && channelCount == 16 ? 12 : channelCount;

        AudioFormat.Builder builder = new AudioFormat.Builder().setEncoding(2).setChannelMask(Util.getAudioTrackChannelConfig(channelMask));
        int sampleRate = format.sampleRate;
        // -1 marks an unknown rate, so the builder keeps its default.
        if (sampleRate != -1) {
            builder.setSampleRate(sampleRate);
        }

        AudioAttributes platformAttributes = (AudioAttributes) attributes.getPlatformAttributes().audioAttributes;
        return ((Spatializer) this.owner).canBeSpatialized(platformAttributes, builder.build());
    }

    public final void registerSpatializerListener(SpatializerListener listener, Looper looper) {
        // Registers at most once: after the first call both holder and state are set, so later
        // calls do nothing, even with another listener or looper.
        if ((Spatializer.OnSpatializerStateChangedListener) this.holder == null && (Handler) this.state == null) {
            SpatializerListenerAdapter adapter = new SpatializerListenerAdapter(listener);
            this.holder = adapter;
            Handler handler = new Handler(looper);
            this.state = handler;
            // Callbacks run on the given looper through this handler-backed executor.
            HandlerExecutor executor = new HandlerExecutor(1, handler);
            ((Spatializer) this.owner).addOnSpatializerStateChangedListener(executor, (Spatializer.OnSpatializerStateChangedListener) this.holder);
        }
    }

    /**
     * Sends request.data to a license server and returns the response body. The URL in state
     * replaces the request's own when active is set or the request has none. If both are empty, a
     * LicenseException wrapping IllegalStateException is thrown without any network call.
     */
    public final byte[] requestLicense(UUID drmScheme, TabsState request) throws LicenseException {
        String licenseUrl = request.licenseServerUrl;
        if (this.active || TextUtils.isEmpty(licenseUrl)) {
            licenseUrl = (String) this.state;
        }
        if (!TextUtils.isEmpty(licenseUrl)) {
            HashMap headers = new HashMap<>();
            UUID playReadyUuid = C.PLAYREADY_UUID;
            String contentType = "Content-Type";
            // PlayReady gets text/xml plus a SOAPAction header, ClearKey gets application/json,
            // and any other scheme gets application/octet-stream.
            String contentType2 = !playReadyUuid.equals(drmScheme) ? (!C.CLEARKEY_UUID.equals(drmScheme) ? "application/octet-stream" : "application/json") : "text/xml";
            headers.put(contentType, contentType2);
            if (playReadyUuid.equals(drmScheme)) {
                headers.put("SOAPAction", "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense");
            }
            // Copied under the map's own monitor and after the defaults, so a Content-Type in
            // holder overrides the one chosen above.
            synchronized ((Map) this.holder) {
                headers.putAll((Map) this.holder);
            }
            return fetchWithRedirects((DataSourceFactory) this.owner, licenseUrl, request.data, headers);
        }
        Map emptyMap = Collections.emptyMap();
        Uri empty = Uri.EMPTY;
        Checks.ensureNotNull(empty, "The uri must be set.");
        // The spec for the error describes an empty URI with no body, since no request was sent.
        DataSpec dataSpec = new DataSpec(empty, 0L, 1, null, emptyMap, 0L, -1L, null, 0, null);
        throw new LicenseException(dataSpec, empty, EmptyMaps.EMPTY, 0L, new IllegalStateException("No license URL"));
    }

    @Override
    public final Object get() {
        if (this.active) {
            throw new IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!");
        } else {
            // The trace section spans the whole build and is closed even when creation throws.
            Trace.beginSection("Glide registry");
            this.active = true;

            try {
                return RegistryFactory.create((Glide) this.owner, (List) this.state);
            } finally {
                this.active = false;
                Trace.endSection();
            }
        }
    }

    /**
     * Appends "&signedRequest=" and the UTF-8 text of request.data to defaultUrl; the '&' assumes
     * defaultUrl already has a query string. The request goes out with no body and no extra
     * headers.
     */
    public final byte[] requestSignedProvision(ProvisionRequest request) throws LicenseException {
        StringBuilder sb = new StringBuilder();
        sb.append(request.defaultUrl);
        sb.append("&signedRequest=");
        sb.append(Util.fromUtf8Bytes(request.data));
        return fetchWithRedirects((DataSourceFactory) this.owner, sb.toString(), null, Collections.emptyMap());
    }

    /**
     * Only the entry's current editor may ask; any other caller gets IllegalStateException. For an
     * entry not yet readable it flags value 0 as written, then returns the first dirty file after
     * making sure the cache directory exists, all under the Editor's lock.
     */
    public final File getDownloadFile() {
        synchronized ((Editor) this.holder) {
            EditorEntry entry = (EditorEntry) this.owner;
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            } else {
                if (!entry.readable) {
                    ((boolean[]) this.state)[0] = true;
                }

                File file = entry.dirtyFiles[0];
                ((Editor) this.holder).directory.mkdirs();
                return file;
            }
        }
    }

    /**
     * Fills one of the dialog's fixed slots from list[position] and adds the view to selectedList.
     * A slot past the end of the list is hidden and not added; for example, with two roots,
     * positions 2 and 3 become GONE.
     */
    public final void bindStorageOption(View view, ArrayList list, int position, int selectedIndex, ArrayList selectedList) {
        if (position < list.size()) {
            String path = (String) list.get(position);
            boolean isSelected = selectedIndex == position;
            boolean isSupported = this.active;
            DialogFactory.tintStorageIcons(view, isSelected);
            // The icon depends on whether AppComponents reports the path as an SD card.
            int iconRes = AppComponents.getInstance().isSdCard(path) ? R.drawable.ic_spinner_sd_card : R.drawable.ic_spinner_phone;
            ((ImageView) view.findViewById(R.id.storageIcon)).setImageResource(iconRes);
            String label = AppComponents.getInstance().getStorageName(path);
            ((TextView) view.findViewById(R.id.storageNameText)).setText(label);
            // The info icon gets a listener only when active is set, and that listener gives the
            // private or public card explanation depending on the path.
            if (isSupported) {
                boolean isPrivate = ((StorageRoots) AppComponents.getInstance().storageRoots).isPrivatePath(path);
                View storageInfoIcon = view.findViewById(R.id.storageInfoIcon);
                storageInfoIcon.setOnClickListener(isPrivate ? DialogFactory.privateCardInfoListener : DialogFactory.publicCardInfoListener);
            }

            selectedList.add(view);
        }

        boolean isHidden = position >= list.size();
        view.setVisibility(isHidden ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows all roots when active is set and only the default roots otherwise, and preselects the
     * root that contains the request's deviceId path.
     */
    public final void showStorageDialog() {
        Activity time = (Activity) this.owner;
        OverlayElevationDialogBuilder builder = new OverlayElevationDialogBuilder(time);
        AppComponents appComponents = AppComponents.getInstance();
        ArrayList storageList = this.active ? ((StorageRoots) appComponents.storageRoots).allRoots : ((StorageRoots) appComponents.storageRoots).defaultRoots;
        AppComponents appComponents2 = AppComponents.getInstance();
        String path = ((TrackedRequest) this.holder).deviceId;
        StorageRoots storageRoots = (StorageRoots) appComponents2.storageRoots;
        // The root is looked up among all roots, but its index is taken in the shown list. If it
        // is absent there, such as a non-default root while only defaults are shown, index 0 is
        // preselected.
        String resolvedPath = storageRoots.findRootFor(path, storageRoots.allRoots);
        AppComponents appComponents3 = AppComponents.getInstance();
        int selectedIndex = (this.active ? ((StorageRoots) appComponents3.storageRoots).allRoots : ((StorageRoots) appComponents3.storageRoots).defaultRoots).indexOf(resolvedPath);
        if (selectedIndex == -1) {
            selectedIndex = 0;
        }

        StorageDialogHolder holder = new StorageDialogHolder();
        holder.storages = storageList;
        holder.initialIndex = selectedIndex;
        holder.selectedIndex = selectedIndex;
        builder.setTitle(R.string.selectStorageDialogTitle);
        AppComponents appComponents4 = AppComponents.getInstance();
        ArrayList storagePaths;
        if (this.active) {
            storagePaths = ((StorageRoots) appComponents4.storageRoots).allRoots;
        } else {
            storagePaths = ((StorageRoots) appComponents4.storageRoots).defaultRoots;
        }
        int size = storagePaths.size();
        ArrayList allStorageOptions = new ArrayList<>(size);
        View dialogView = LayoutInflater.from(time).inflate(R.layout.select_storage_dialog, null);
        // The layout has four slots, so roots past index 3 are not offered.
        bindStorageOption(dialogView.findViewById(R.id.first_storage), storagePaths, 0, holder.selectedIndex, allStorageOptions);
        bindStorageOption(dialogView.findViewById(R.id.second_storage), storagePaths, 1, holder.selectedIndex, allStorageOptions);
        bindStorageOption(dialogView.findViewById(R.id.third_storage), storagePaths, 2, holder.selectedIndex, allStorageOptions);
        bindStorageOption(dialogView.findViewById(R.id.fourth_storage), storagePaths, 3, holder.selectedIndex, allStorageOptions);
        StorageOptionClickListener clickListener = new StorageOptionClickListener(allStorageOptions, holder, 4);

        // Only the views actually bound, at most four, receive the shared click listener.
        for (View view : (ArrayList<View>) allStorageOptions) {
            view.setOnClickListener(clickListener);
        }

        builder.setView(dialogView);
        Downloads direction = (Downloads) this.state;
        TrackedRequest request = (TrackedRequest) this.holder;
        // The confirm listener receives the activity, the Downloads from state, the request, and
        // the holder carrying the storages and indexes.
        StorageConfirmListener confirmListener = new StorageConfirmListener(time, direction, request, holder);
        builder.setPositiveButton(R.string.selectStorageDialogPositiveButton, confirmListener);
        DownloadSettingsClickListener listener = new DownloadSettingsClickListener(0);
        builder.setNegativeButton(R.string.selectStorageDialogNegativeButton, listener);
        builder.create().show();
    }

}
