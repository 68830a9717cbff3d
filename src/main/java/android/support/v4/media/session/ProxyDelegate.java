/*
 * Wraps one target object chosen by an integer kind and exposes it through many callback and
 * factory interfaces, so one class can serve as a media clock sync, a listener list, a renderer
 * group, a scheduler config provider, a WebVTT-in-MP4 parser, a Glide data helper, an ad signal
 * callback and an object pool factory. Each constructor fixes kind and builds or stores the
 * matching target. Each method then casts target to the single type it needs. Calling a method
 * that does not match the instance's target type fails with ClassCastException. Several methods
 * fold over a Loadable[] target, treating Long.MIN_VALUE as "no value".
 */
package android.support.v4.media.session;

import android.content.ClipDescription;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.media.AudioAttributesCompat;

import com.google.android.gms.internal.ads.ew0;
import com.google.android.gms.internal.ads.ge;
import com.google.android.gms.internal.ads.kd1;
import com.google.android.gms.internal.ads.ur;
import com.google.android.gms.internal.ads.y11;

import source.Loadable;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import loader.UriSourceFactory;
import loader.ContentUriLoader;

import loading.LoadingInfo;

public final class ProxyDelegate implements BrowserTab, menu.MenuCallback, timesync.SyncCallback, Loadable, subtitle.SubtitleParser, pool.InstanceFactory, loader.ByteConverter, loader.LoaderFactory, UriSourceFactory, com.bumptech.glide.load.data.g_2, com.bumptech.glide.manager.n_2, inject.Factory, y11 {
    public int kind;
    /**
     * Role-specific object set once per instance; methods cast it blindly, so the constructor's
     * kind decides which methods are usable.
     */
    public final Object target;
    public ProxyDelegate(trace.Recorder source) {
        this.kind = 4;
        this.target = source;
    }

    public ProxyDelegate(media.SourceHandle source) {
        this(12, source);
    }

    /**
     * From API 25 on, the platform-backed content info is used; older devices get a LayoutListener
     * built from the same three values.
     */
    public ProxyDelegate(Uri fileUri, ClipDescription description, Uri linkUri) {
        this.kind = 7;
        if (android.os.Build.VERSION.SDK_INT >= 25) {
            target = new content.PlatformContentInfo(fileUri, description, linkUri);
        } else {
            target = new LayoutListener(fileUri, description, linkUri, 8, 0);
        }
    }

    public ProxyDelegate(TextView textView) {
        this.kind = 9;
        // The null check runs before the helper is built, so a null TextView fails here with a
        // clear message rather than later inside the helper.
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }
        target = new textview.TextViewHelper(textView);
    }

    public ProxyDelegate(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
    /**
     * Kind selects the target: 14 gives a CopyOnWriteArrayList, 15 a ParsableBytes, 18 an
     * asynchronous main-looper Handler, and 25 an ArrayList. Any other kind gets an audio
     * attributes builder, with the API 26 variant used from SDK 26.
     */
    public ProxyDelegate(int kind) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        this.kind = kind;
        if (kind != 14) {
            if (kind != 15) {
                if (kind != 18) {
                    if (kind != 25) {
                        int attributesFlag = AudioAttributesCompat.b;
                        if (android.os.Build.VERSION.SDK_INT >= 26)
                            target = new media2.AudioAttributesBuilderApi26(12);
                        else
                            target = new app.interop.ObjectAdapter(12);
                    } else {
                        target = new ArrayList<>();
                    }
                } else {
                    final Looper looper = Looper.getMainLooper();
                    Handler handler;
                    // API 28 and later have a public factory for async handlers; older releases
                    // need the reflective path below.
                    if (android.os.Build.VERSION.SDK_INT >= 28) {
                        handler = handlers.AsyncHandlers.create(looper);
                    } else {
                        // This reaches the Handler(Looper, Callback, boolean) constructor by
                        // reflection. If access or lookup fails, a plain main-looper Handler is
                        // used, so only the async flag is lost.
                        try {
                            Constructor<?> invokeAsyncHandlerCreator = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class);
                            handler = (Handler) invokeAsyncHandlerCreator.newInstance(looper, null, true);
                        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                            handler = new Handler(looper);
                        } catch (InvocationTargetException e) {
                            // A failure thrown inside the constructor is unwrapped and rethrown
                            // unchanged when it is unchecked; a checked cause is wrapped in
                            // RuntimeException.
                            Throwable cause = e.getCause();
                            if (cause instanceof RuntimeException) {
                                throw (RuntimeException) cause;
                            }
                            if (cause instanceof Error) {
                                throw (Error) cause;
                            }
                            throw new RuntimeException(cause);
                        }
                    }
                    target = handler;
                }
            } else {
                target = new util.ParsableBytes();
            }
        } else {
            target = new CopyOnWriteArrayList<>();
        }
    }

    @Override
    public loader.SourceLoader createSource(loader.LoaderRegistry taskKey) {
        return new ContentUriLoader(this);
    }

    /**
     * Copies the NTP clock offset into the DASH source under the clock's lock and then reprocesses
     * the manifest, so the new offset is in place before the manifest is handled.
     */
    public void syncPlaybackClock() {
        dash.DashSource wrapper = (dash.DashSource) target;

        long extParsedClock;
        synchronized (app.media.NtpClock.VALUE_LOCK) {
            // When the clock has not been initialized, Long.MIN_VALUE + 1 is stored as the offset
            // instead of a real value.
            extParsedClock = app.media.NtpClock.isInitialized ? app.media.NtpClock.offsetMs : -9223372036854775807L;
        }

        int unusedId = dash.DashSource.CLASS_ID;
        wrapper.elapsedRealtimeOffsetMs = extParsedClock;
        wrapper.processManifest(true);
    }

    /**
     * Iteration runs over the copy-on-write snapshot, so removing during the loop is allowed. Each
     * holder whose listener is the same object is marked released and removed, duplicates
     * included.
     */
    public void removeListener(listeners.EventListener listener) {
        for (dispatch.ListenerHolder tuple : (CopyOnWriteArrayList<dispatch.ListenerHolder>) target) {
            if (tuple.listener == listener) {
                tuple.released = true;
                ((CopyOnWriteArrayList<dispatch.ListenerHolder>) target).remove(tuple);
            }
        }
    }

    /**
     * Forwards the time to every child in array order.
     */
    @Override
    public void advanceTo(long timeUs) {
        for (Loadable taskLike : ((Loadable[]) target))
            taskLike.advanceTo(timeUs);
    }

    /**
     * Builds a scheduler config from the provided clock and one entry per priority. DEFAULT gets a
     * 30000 retry delay, HIGHEST gets 1000, and VERY_LOW gets 86400000. All three get a live time
     * of 86400000 ms (24 h).
     */
    @Override
    public Object get() {
        provider.Provider clockProvider = (provider.Provider) target;
        time.Clock clock = (time.Clock) clockProvider.get();
        holder.ValueHolder b = new holder.ValueHolder(22);

        priority.Priority defaultPriority = priority.Priority.DEFAULT;
        scheduling.ConfigBuilder defaultBuilder = new scheduling.ConfigBuilder(0);
        Set defaultFlags = Collections.emptySet();
        if (defaultFlags == null) {
            throw new NullPointerException("Null flags");
        }
        defaultBuilder.flags = defaultFlags;
        defaultBuilder.maxRetryDelay = 30000L;
        defaultBuilder.eventMillisLive = 86400000L;
        scheduling.ConfigValue defaultConfiguration = defaultBuilder.build();
        ((Map) b.second).put(defaultPriority, defaultConfiguration);

        priority.Priority highest = priority.Priority.HIGHEST;
        scheduling.ConfigBuilder highestBuilder = new scheduling.ConfigBuilder(0);
        Set highestFlags = Collections.emptySet();
        if (highestFlags == null) {
            throw new NullPointerException("Null flags");
        }
        highestBuilder.flags = highestFlags;
        highestBuilder.maxRetryDelay = 1000L;
        highestBuilder.eventMillisLive = 86400000L;
        scheduling.ConfigValue highestConfiguration = highestBuilder.build();
        ((Map) b.second).put(highest, highestConfiguration);

        priority.Priority veryLow = priority.Priority.VERY_LOW;
        scheduling.ConfigBuilder veryLowBuilder = new scheduling.ConfigBuilder(0);
        Set veryLowDefaultFlags = Collections.emptySet();
        if (veryLowDefaultFlags == null) {
            throw new NullPointerException("Null flags");
        }
        veryLowBuilder.flags = veryLowDefaultFlags;
        veryLowBuilder.maxRetryDelay = 86400000L;
        veryLowBuilder.eventMillisLive = 86400000L;
        scheduling.SchedulerFlag[] idleFlags = {scheduling.SchedulerFlag.DEVICE_IDLE};
        Set veryLowFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(idleFlags)));
        if (veryLowFlags == null) {
            throw new NullPointerException("Null flags");
        }
        // VERY_LOW's empty flag set is replaced with one holding only DEVICE_IDLE.
        veryLowBuilder.flags = veryLowFlags;
        scheduling.ConfigValue veryLowConfiguration = veryLowBuilder.build();
        ((Map) b.second).put(veryLow, veryLowConfiguration);

        // The clock is stored before the null check, but a null clock still aborts before any
        // config is returned.
        b.first = clock;
        if (clock == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // This passes only if the three entries above cover every Priority constant; otherwise it
        // throws.
        if (((Map) b.second).keySet().size() < priority.Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }
        // The filled map goes to the result, and the holder gets a fresh map so later use of the
        // holder cannot change the returned config.
        Map configs = (Map) b.second;
        b.second = new HashMap<>();
        time.Clock configuredClock = (time.Clock) b.first;
        return new scheduling.SchedulerConfig(configuredClock, configs);
    }

    /**
     * Repeats passes until no child advances and returns whether any pass advanced. Example: with
     * children at 100 and 300 and playback at 50, a pass advances only the child at 100. If that
     * returns true, the next pass recomputes the minimum and tries again.
     */
    @Override
    public boolean advanceAll(LoadingInfo context) {
        boolean changed = false;
        boolean adv;

        do {
            adv = false;

            long nextEventTime = getMinTimestamp();
            // Long.MIN_VALUE from getMinTimestamp means no child has pending work, so the loop
            // stops.
            if (nextEventTime == Long.MIN_VALUE) {
                break;
            }

            for (Loadable pkgOld : (Loadable[]) target) {
                long rendererTimestampMs = pkgOld.getMinTimestamp();
                // A child whose timestamp is at or behind the playback position is also advanced,
                // even if it is not the minimum.
                boolean isThisRendererStarvingToAdvance = rendererTimestampMs != Long.MIN_VALUE && rendererTimestampMs <= context.playbackPositionUs;

                if (rendererTimestampMs == nextEventTime || isThisRendererStarvingToAdvance) {
                    adv |= pkgOld.advanceAll(context);
                }
            }

            changed |= adv;
        } while (adv);

        return changed;
    }

    /**
     * Delegates decoding to kd1.a, passing this instance with the byte range.
     */
    @Override
    public subtitle.Subtitle decodeSample(byte[] data, int startOffset, int endOffset) {
        return kd1.a(this, data, startOffset, endOffset);
    }

    @Override
    public void release() {
    }

    @Override
    public com.bumptech.glide.load.data.e_2 createUriFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.a_2((ContentResolver) target, uri, 1);
    }

    /**
     * Parses the whole array by calling parseWebvtt with offset 0 and the full length.
     */
    @Override
    public void parseBytes(byte[] bytes, subtitle.OutputOptions options, callback.ResultSink output) {
        parseWebvtt(bytes, 0, bytes.length, options, output);
    }

    /**
     * Returns true on the first ready child; an empty array gives false.
     */
    @Override
    public boolean isAnyReady() {
        for (Loadable child : (Loadable[]) target) {
            if (child.isAnyReady()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The key event goes to the session target, and false is returned whether the send succeeds or
     * throws RemoteException.
     */
    @Override
    public boolean onKeyEvent(KeyEvent event) {
        try {
            ((TrackInfo) target).sendKeyEvent(event);
            return false;
        } catch (RemoteException e) {
            return false;
        }
    }

    /**
     * Failure callback for web view setup. It reports the error, logs an "sgf" event with the
     * reason and the current attempt count, and may retry initialization.
     */
    @Override
    public void w(Throwable error) {
        runtime.AdsRuntime.instance.errorReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection",
                error);
        signals.SignalGenerator parent = (signals.SignalGenerator) this.target;
        helper.IntentHelper.report(parent.logContext, parent.logTarget,
                "sgf",
                new Pair<String, String>("sgf_reason", error.getMessage()),
                new Pair<String, String>("sgi_rn", Integer.toString(((signals.SignalGenerator) this.target).initAttempts.get())));

        ur.d();
        // A retry needs the y8 flag and an uninitialized generator. The attempt counter is
        // incremented only when those pass. Example: with a z8 limit of 3, attempts 0, 1 and 2
        // retry and the fourth failure stops.
        if (((Boolean) config.AdsConfig.instance.registry.get(ge.y8)).booleanValue() &&
                !((signals.SignalGenerator) this.target).initialized.get() && ((signals.SignalGenerator) this.target).initAttempts.getAndIncrement() < (Integer) config.AdsConfig.instance.registry.get(ge.z8)) {
            ((signals.SignalGenerator) this.target).initializeWebView();
        }
    }

    /**
     * Maps overlay event codes onto named events fired through the bridge; codes not listed are
     * ignored.
     */
    public void onOverlayEvent(ew0 event) {
        int eventCode = event.a;
        overlay.OverlayBridge p = (overlay.OverlayBridge) this.target;
        p.getClass();
        String str = event.b;

        // A non-empty id from the event replaces the stored overlay id only while the H9 flag is
        // off.
        if (!TextUtils.isEmpty(str) &&
                !((Boolean) config.AdsConfig.instance.registry.get(ge.H9)).booleanValue()) {
            p.overlayId = str;
        }

        switch (eventCode) {
            case 8152:
                p.fireEvent("onLMDOverlayOpened", new HashMap<>());
                break;
            case 8153:
                p.fireEvent("onLMDOverlayClicked", new HashMap<>());
                break;
            case 8155:
                p.fireEvent("onLMDOverlayClose", new HashMap<>());
                break;
            // This code clears the overlay id, data and active state without firing any event.
            case 8157:
                p.overlayId = null;
                p.overlayData = null;
                p.active = false;
                break;
            // These three codes all fire the same failure event, with the numeric code as the
            // "error" parameter.
            case 8160:
            case 8161:
            case 8162:
                HashMap<String,String> params = new HashMap<>();
                params.put("error", String.valueOf(eventCode));
                p.fireEvent("onLMDOverlayFailedToOpen", params);
                break;
            default:
                break;
        }
    }

    @Override
    public void d() {
    }

    /**
     * Returns the smallest child timestamp, skipping children that report Long.MIN_VALUE. Example:
     * children at 500, MIN_VALUE and 200 give 200.
     */
    @Override
    public long getMinTimestamp() {
        long minTimestampUs = Long.MAX_VALUE;

        for (Loadable child : ((Loadable[]) target)) {
            long mOpt = child.getMinTimestamp();
            if (mOpt != Long.MIN_VALUE) {
                minTimestampUs = Math.min(minTimestampUs, mOpt);
            }
        }

        // If no child supplied a value, or the array is empty, Long.MAX_VALUE is left and
        // Long.MIN_VALUE is returned instead.
        return minTimestampUs == Long.MAX_VALUE ? Long.MIN_VALUE : minTimestampUs;
    }

    /**
     * Success callback for web view setup. Only when the y8 flag is on does it log an "sgs" event
     * with the attempt count and mark the generator initialized; otherwise initialized stays
     * unchanged.
     */
    @Override
    public void g(Object webWindowHost) {
        signals.WebViewHost webWindow = (signals.WebViewHost) webWindowHost;

        ur.b("Initialized webview successfully for SDKCore.");
        if (((Boolean) config.AdsConfig.instance.registry.get(ge.y8)).booleanValue()) {
            signals.SignalGenerator parent = (signals.SignalGenerator) target;
            helper.IntentHelper.report(parent.logContext, parent.logTarget, "sgs", new Pair<String, String>("sgi_rn", Integer.toString(parent.initAttempts.get())));
            ((signals.SignalGenerator) target).initialized.set(true);
        }
    }

    /**
     * Same fold as getMinTimestamp, but over each child's next sample time.
     */
    @Override
    public long getNextSampleTime() {
        long minTimestampUs = Long.MAX_VALUE;

        for (Loadable child : ((Loadable[]) target)) {
            long mOpt = child.getNextSampleTime();
            if (mOpt != Long.MIN_VALUE) {
                minTimestampUs = Math.min(minTimestampUs, mOpt);
            }
        }

        return minTimestampUs == Long.MAX_VALUE ? Long.MIN_VALUE : minTimestampUs;
    }

    /**
     * A RemoteException from the session is reported as a null subtitle.
     */
    @Override
    public CharSequence getSubtitle() {
        try {
            return ((TrackInfo) target).getSubtitle();
        } catch (RemoteException e) {
            return null;
        }
    }

    /**
     * Rewinds the buffer to position 0 so each caller reads from the start. Calling through Buffer
     * binds to Buffer.position(int) rather than the covariant ByteBuffer override.
     */
    @Override
    public Object a() {
        ((Buffer) (ByteBuffer) target).position(0);
        return (ByteBuffer) target;
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    /**
     * Wraps the array in a stream; the stream type matches getDataClass.
     */
    @Override
    public Object toStream(byte[] data) {
        return new ByteArrayInputStream(data);
    }

    /**
     * Reads a sequence of size-and-type boxes from data[offset, offset+count) and emits all cues
     * as one TimedCues. Each call resets the shared ParsableBytes, so one call must finish before
     * another starts on the same instance.
     */
    @Override
    public void parseWebvtt(byte[] data, int offset, int count, subtitle.OutputOptions options, util.Consumer output) {
        ArrayList<cue.Cue> cues = new ArrayList<>();

        ((util.ParsableBytes) target).reset(data, offset + count);
        ((util.ParsableBytes) target).setPosition(offset);

        while (((util.ParsableBytes) target).bytesLeft() > 0) {
            // Every top-level box needs at least 8 header bytes (size and type); a shorter tail
            // fails the state check.
            checks.Preconditions.checkState("Incomplete Mp4Webvtt Top Level box header found.", ((util.ParsableBytes) target).bytesLeft() >= 8);
            int boxSize = ((util.ParsableBytes) target).readInt();
            int boxType = ((util.ParsableBytes) target).readInt();

            // cue box
            if (boxType == 1987343459) {
                cue.CueBuilder builder = null;
                CharSequence cueText = null;
                // The size includes the 8-byte header. Example: a 39-byte cue box leaves 31. An
                // 18-byte child consumes 8 + 10, leaving 13, and a 13-byte child consumes 8 + 5,
                // leaving 0.
                int payloadSize = boxSize - 8;
                while (payloadSize > 0) {
                    checks.Preconditions.checkState("Incomplete vtt cue box header found.", payloadSize >= 8);
                    int childBoxSize = ((util.ParsableBytes) target).readInt();
                    int cueBoxType = ((util.ParsableBytes) target).readInt();
                    payloadSize -= 8;
                    int boxApparentPayloadSize = childBoxSize - 8;
                    byte[] bytes = ((util.ParsableBytes) target).data;
                    int position = ((util.ParsableBytes) target).position;
                    int sdkInt = util.Platform.sdkInt;
                    // The child's payload is decoded as text and then skipped, so the cursor
                    // always lands on the next child header.
                    String subBoxPayload = new String(bytes, position, boxApparentPayloadSize, text.Charsets.DEFAULT);
                    ((util.ParsableBytes) target).skipBytes(boxApparentPayloadSize);
                    payloadSize -= boxApparentPayloadSize;

                    // settings box
                    if (cueBoxType == 1937011815) {
                        webvtt.CueInfoBuilder settings = new webvtt.CueInfoBuilder();
                        webvtt.CueParser.parseSettings(subBoxPayload, settings);
                        builder = settings.build();
                    // payload box
                    } else if (cueBoxType == 1885436268) {
                        cueText = webvtt.CueParser.parseText(null, subBoxPayload.trim(), Collections.emptyList());
                    }
                }

                // A cue box with no text child yields a cue with empty text, not null.
                if (cueText == null) {
                    cueText = "";
                }
                // If several settings or text children appear, the last one of each wins. Without
                // settings, a default builder carries the text.
                if (builder != null) {
                    builder.text = cueText;
                    cues.add(builder.build());
                } else {
                    Pattern headerPattern = webvtt.CueParser.headerPattern;
                    webvtt.CueInfoBuilder settings = new webvtt.CueInfoBuilder();
                    settings.text = cueText;
                    cues.add(settings.build().build());
                }
            } else {
                ((util.ParsableBytes) target).skipBytes(boxSize - 8);
            }
        }

        // Both times are Long.MIN_VALUE + 1, so the cues carry no start or end time.
        output.accept(new subtitle.TimedCues(cues, -9223372036854775807L, -9223372036854775807L));
    }

    /**
     * Only kind 24 adds the wrapped fragment to the default string.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 24:
                return super.toString() + "{fragment=" + ((com.bumptech.glide.manager.l_2) target) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Kind 19 builds a decode task from the trace's disk cache source and task pool. Every other
     * kind returns a fresh SHA-256 digest wrapper.
     */
    @Override
    public Object createInstance() {
        switch (kind) {
            case 19:
                trace.MethodTrace scrapheap = (trace.MethodTrace) target;
                return new decode.DecodeTask((cache.DiskCacheSource) scrapheap.diskCacheSource, (sync.Pool) scrapheap.taskPool);
            default:
                try {
                    // A missing SHA-256 provider is wrapped in an unchecked RuntimeException.
                    return new hash.DigestWrapper(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
        }
    }
}
