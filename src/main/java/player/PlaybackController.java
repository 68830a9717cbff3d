/*
 * Drives a download button and fullscreen exit, and starts video-graph preparation. Its untyped
 * fields are cast differently by each method. The button methods treat host as a tabs controller
 * and target as a FloatingActionButton. exitFullscreen treats host, context and showAnimation as
 * views, windowState as WindowState and hideAnimation as a custom-view callback. prepare and the
 * surface methods treat host as a graph loader or factory and target as a video sink, so the
 * stored objects must match the method called or a ClassCastException follows.
 */
package player;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.Pair;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.animation.Animation;
import android.webkit.WebChromeClient;

import app.browser.BaseTabsController;
import app.browser.Tab;

import checks.Preconditions;

import java.util.Collections;
import java.util.Map;

import com.google.android.gms.internal.ads.d5_2;
import com.google.android.gms.internal.ads.f90;
import com.google.android.gms.internal.ads.iw0;
import com.google.android.gms.internal.ads.jb0;
import com.google.android.gms.internal.ads.ps0;
import com.google.android.gms.internal.ads.pz0;
import com.google.android.gms.internal.ads.uy0;
import com.google.android.gms.internal.ads.vm1;
import com.google.android.gms.internal.ads.wm1;
import com.google.android.gms.internal.ads.wy0;
import com.google.android.gms.internal.ads.yq1;
import com.google.android.gms.internal.ads.zq1;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import app.browser6.SearchViewState;

import media.ColorSpec;
import media.FrameProcessingException;
import media.OutputInfo;
import media.TrackFormat;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;

import host.StartDrawerHost;

import util.LongRingBuffer;
import util.SurfaceSize;
import util.Util;
import util.WindowState;

import verify.Checks;

import app.webview.ToolbarCallbacks;

public class PlaybackController {

    /**
     * These hold whatever each method expects, as described for the class, with no checks made at
     * construction.
     */
    public Object context;
    public Object host;
    public Object windowState;

    /**
     * Records the button visibility set by the last updateFab; prepare and prepareWithConfig both
     * require it to be false.
     */
    public boolean fabVisible = false;
    /** The found-media panel that the download button opens. */
    public Object mediaPanel;

    public PlaybackController(Context context, Object host, Object windowState) {
        this.context = context;
        this.host = host;
        this.windowState = windowState;
    }

    /**
     * showAnimation holds the showing custom view in exitFullscreen and a List in prepare, while
     * hideAnimation also serves as the custom-view callback.
     */
    public Object showAnimation;
    public Object hideAnimation;
    public Object target;

    public final boolean isPlaying() {
        // A null current tab makes the result false, and so does a delegate that is not ready.
        Tab currentTab = ((BaseTabsController) ((ToolbarCallbacks) host)).getCurrentTab();

        return currentTab != null && currentTab.delegate.isReady();
    }

    public final void updateFab() {
        boolean isPlaying = isPlaying();

        // Visibility and animation change only when readiness differs from the recorded state. For
        // example, ready with fabVisible false shows the button and plays showAnimation.
        if (isPlaying != fabVisible) {

            if (isPlaying()) {
                ((FloatingActionButton) target).setVisibility(View.VISIBLE);
                ((FloatingActionButton) target).startAnimation((Animation) showAnimation);
            } else {
                ((FloatingActionButton) target).setVisibility(View.GONE);
                ((FloatingActionButton) target).startAnimation((Animation) hideAnimation);
            }
        }

        ((FloatingActionButton) target).setImageResource(R.drawable.ic_fab_add_download);
        updateFabTint();
        // Recorded last, so the next call compares against what was just applied.
        fabVisible = isPlaying;
    }

    /**
     * Updates colors for our Fab.
     */
    public final void updateFabTint() {
        final FloatingActionButton fab = (FloatingActionButton) target;
        final Tab currentTab = ((BaseTabsController) ((ToolbarCallbacks) host)).getCurrentTab();
        final int colorAttr;

        // A secure tab forces the disabled color even while ready. With no tab, isPlaying is
        // false, so the disabled color is chosen too.
        if ((currentTab != null && currentTab.delegate.isSecure()) || !isPlaying()) {
            colorAttr = R.attr.appDisabledFabColor;
        } else {
            colorAttr = R.attr.appColorRedFloating;
        }

        fab.setBackgroundTintList(ColorStateList.valueOf(wm1.u((FloatingActionButton) target, colorAttr)));
    }

    public final boolean isAvailable() {
        return false;
    }

    public final boolean isFullscreenMode() {
        return false;
    }

    public final void exitFullscreen() {
        // The method acts only while a custom view is showing, and clearing the field first makes
        // a repeated call a no-op.
        if ((View) showAnimation != null) {
            showAnimation = null;
            ((ViewGroup) host).removeAllViews();
            ((ViewGroup) host).setVisibility(View.GONE);
            ((View) context).setVisibility(View.VISIBLE);

            WindowState state = (WindowState) windowState;
            SearchViewState safeBrowsingLayoutManager = (SearchViewState) state.searchView;

            if (safeBrowsingLayoutManager != null) {
                Boolean toolbarVisible = (Boolean) state.toolbarVisible;
                // A null saved value means no toolbar state was stored. Clearing it after use
                // means it is applied only once.
                if (toolbarVisible != null) {
                    if (toolbarVisible.booleanValue()) {
                        ((View) safeBrowsingLayoutManager.container).setVisibility(View.VISIBLE);
                    } else {
                        ((View) safeBrowsingLayoutManager.container).setVisibility(View.GONE);
                    }

                    state.toolbarVisible = null;
                }
            }

            // API 30 and newer restore the bars through WindowInsetsController, and -1 marks that
            // nothing was saved.
            if (Build.VERSION.SDK_INT >= 30) {
                if (state.savedBarsBehavior != -1) {
                    ((Window) state.window).getInsetsController().getClass();
                    ((Window) state.window).getInsetsController().show(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
                    ((Window) state.window).getInsetsController().setSystemBarsBehavior(state.savedBarsBehavior);
                    // The saved behavior is reset to -1 so a later exit does not restore it again.
                    state.savedBarsBehavior = -1;
                }
            } else if (state.savedSystemUiVisibility != -1) {
                ((Window) state.window).getDecorView().setSystemUiVisibility(state.savedSystemUiVisibility);
                // Older releases restore the saved system UI visibility flags, and -1 is again the
                // unset marker.
                state.savedSystemUiVisibility = -1;
            }

            if (!fabVisible) {
                ((MasterActivity) (StartDrawerHost) target).unlockDrawers();
            }

            ((WebChromeClient.CustomViewCallback) hideAnimation).onCustomViewHidden();
        }
    }

    public final void setOutputSurface(Surface surface, SurfaceSize surfaceSize) {
        VideoSink videoSink = (VideoSink) target;
        Preconditions.checkNotNull(videoSink);

        // Work is done only when there is no stored pair or the surface or size differs.
        // Afterwards, sameSurface is true on the first call or when only the size changed, and
        // false when the surface changed.
        if (videoSink.surfaceAndSize == null || !((Surface) videoSink.surfaceAndSize.first).equals(surface) ||
                !((SurfaceSize) videoSink.surfaceAndSize.second).equals(surfaceSize)) {

            videoSink.sameSurface = videoSink.surfaceAndSize == null || ((Surface) videoSink.surfaceAndSize.first).equals(surface);
            videoSink.surfaceAndSize = Pair.create(surface, surfaceSize);

            final int width = surfaceSize.width;

            throw null;
        }
    }

    public final void prepare(TrackFormat videoFormat) throws VideoGraphException {
        // Both preconditions must hold: the button is hidden, and showAnimation holds a non-null
        // List; a non-List throws ClassCastException.
        Preconditions.checkState(!fabVisible);
        Preconditions.checkNotNull((List) showAnimation);

        try {
            final Context appContext = (Context) context;
            final VideoGraphLoader loader = (VideoGraphLoader) host;

            final LongRingBuffer timestamps = new LongRingBuffer();
            int capacity = 16;
            // 16 already has a single bit set, so capacity stays 16.
            if (Integer.bitCount(16) != 1) {
                capacity = Integer.highestOneBit(15) << 1;
            }
            // The buffer starts empty with tail -1, and mask 15 lets indices wrap with index & 15,
            // so index 16 maps to 0.
            timestamps.headIndex = 0;
            timestamps.tailIndex = -1;
            timestamps.size = 0;
            timestamps.data = new long[capacity];
            timestamps.wrapAroundMask = capacity - 1;

            new androidx.activity.result.i_2();
            Util.checkContext(appContext);
            final OutputInfo outputLayout = OutputInfo.DEFAULT;
            Util.createHandler(null);
            final ColorSpec colorInfo = videoFormat.colorSpec;

            // Only transfer values 6 and 7 keep the track's color; a null color or any other
            // transfer falls back to ColorSpec.DEFAULT.
            ColorSpec inputColorInfo =
                    colorInfo != null && (colorInfo.transfer == 7 || colorInfo.transfer == 6)
                            ? colorInfo
                            : ColorSpec.DEFAULT;
            if (inputColorInfo.transfer == 7) {
                Object outputColorInfo = ColorSpec.DEFAULT;
            }

            final List colorRange = Collections.emptyList();
            Map contentType = Collections.emptyMap();

            // The loader builds the graph by reflection, and any FrameProcessingException it
            // raises is wrapped below.
            loader.createPreviewingGraph();

            throw null;
        } catch (FrameProcessingException e) {
            // The processing failure becomes the cause of the checked VideoGraphException.
            throw new VideoGraphException(e);
        }
    }

    /**
     * Follows the same steps as prepare with different types: the same two preconditions, a
     * 16-slot buffer, and the same transfer 6 and 7 test on config.w. An f90 failure is rethrown
     * wrapped in l_2.
     */
    public final void prepareWithConfig(d5_2 config) throws com.google.android.gms.internal.ads.l_2 {
        Checks.checkState(!fabVisible);
        Checks.checkNotNull((List) showAnimation);

        try {
            final Context appContext = (Context) context;
            final yq1 graphFactory = (yq1) host;

            final androidx.datastore.preferences.protobuf.n_2 timestamps =
                    new androidx.datastore.preferences.protobuf.n_2(0, 0);
            // Capacity stays 16 because 16 has one bit set, and after the decrement timestamps.c
            // receives 15.
            int capacity = 16;
            if (Integer.bitCount(16) != 1) {
                int highestOneBit = Integer.highestOneBit(15);
                capacity = highestOneBit + highestOneBit;
            }
            timestamps.a = 0;
            timestamps.b = 0;
            timestamps.d = new long[capacity];
            capacity--;
            timestamps.c = capacity;

            if (iw0.a >= 29) {
                int targetSdkVersion = appContext.getApplicationInfo().targetSdkVersion;
            }

            final jb0 outputInfo = jb0.e;
            iw0.z();
            final vm1 event = config.w;
            vm1 inputColorInfo;

            // A null w, or a transfer other than 6 or 7, falls back to vm1.h.
            if (event != null && (event.c == 7 || event.c == 6)) {
                inputColorInfo = event;
            } else {
                inputColorInfo = vm1.h;
            }

            if (inputColorInfo.c == 7) {
                Object outputColorInfo = vm1.h;
            }

            final uy0 outputRange = wy0.b;
            pz0 outputTimeline = pz0.B;

            graphFactory.a();

            throw null;
        } catch (f90 e) {
            throw new com.google.android.gms.internal.ads.l_2(e);
        }
    }

    public final void updateSurface(Surface outputSurface, ps0 outputResolution) {
        zq1 videoSink = (zq1) target;
        Checks.checkNotNull(videoSink);

        // Uses the same comparison and sameSurface rule as setOutputSurface, applied to a zq1
        // sink's stored pair and flag.
        if (videoSink.d == null || !((Surface) videoSink.d.first).equals(outputSurface) ||
                !((ps0) videoSink.d.second).equals(outputResolution)) {

            videoSink.e = videoSink.d == null || ((Surface) videoSink.d.first).equals(outputSurface);
            videoSink.d = Pair.create(outputSurface, outputResolution);

            throw null;
        }
    }

    /**
     * Leaves every field null and fabVisible false, so any method that casts a field throws until
     * the fields are assigned.
     */
    public PlaybackController() {}
}
