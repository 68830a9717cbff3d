// Stand-in for a merged helper of the Google Analytics for Firebase (measurement) library under the obfuscated name the code uses; the code uses it as: the toolbar progress indicator
// (new o4_2(viewGroup)), a fragment's host (new o4_2(fragment)), the notification sink (new o4_2(notificationUpdater)), the alarm holder (new o4_2(context, 16)),
// a soft cache holder (new o4_2(28): a is a SoftReference to the cached descriptions), a track label builder (new o4_2(activity, 14)), the video side of
// a mux's progress (new o4_2(progressTracker)), a forwarder of load results (new o4_2(loadCallback)), the m3u8 fetch step (N, P), a file list's rename target and the
// interstitial chain's no-ad listener (new o4_2(layers)).
package com.google.android.gms.internal.measurement;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.b0_2;

import app.extractor.MediaTrack;
import app.format.LanguageNameResolver;
import app.loader.LoadCallback;
import app.main.FragmentHost;
import app.model.SourceLink;
import app.muxer.ProgressCallback;
import app.muxer.ProgressTracker;
import app.settings.RenameTarget;
import c2.FilterConfig;
import j3.LoadEvent;
import net.jalvovia.RequestKey;
import notification.NotificationUpdater;
import playlist.Configuration2;
import playlist.MediaPlaylist;
import playlist.model.MediaBundle;
import sync.TrackPredicate;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class o4_2 implements FragmentHost, ProgressCallback, LoadCallback, RenameTarget, nc.ResultListener {
    public Object a;
    public final int kind;

    public o4_2(int kind) {
        this.kind = kind;
        if (kind == 28) {
            // A soft cache of a member's descriptions, one per format style.
            this.a = new java.lang.ref.SoftReference<>(new String[3]);
        }
    }

    public o4_2(Object target) {
        this.a = target;
        this.kind = 0;
    }

    // The interstitial chain's listener (new o4_2(layers)): its layer got no ad, so the chain goes on with the next layer.
    @Override
    public void z() {
        ads.display.ChainedAdDisplayer chain = (ads.display.ChainedAdDisplayer) this.a;
        chain.index++;
        chain.onPause();
    }

    public o4_2(Object target, int kind) {
        this.kind = kind;
        this.a = kind == 16 ? ((Context) target).getSystemService(Context.ALARM_SERVICE)
                : kind == 14 ? new LanguageNameResolver((Context) target) : target;
    }

    // Toolbar progress indicator: the view's top margin places it; J() is how far it hides.
    public final int J() {
        View view = (View) a;
        int height = view.getHeight();
        return height > 0 ? height : view.getMeasuredHeight();
    }

    public final void S(int topMargin) {
        View view = (View) a;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (lp != null && lp.topMargin != topMargin) {
            lp.topMargin = topMargin;
            view.setLayoutParams(lp);
        }
    }

    // Slides the indicator to the margin; the listener hears the end of the move.
    public final void T(int topMargin, Object listener) {
        View view = (View) a;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        int from = lp == null ? 0 : lp.topMargin;
        ValueAnimator animator = ValueAnimator.ofInt(from, topMargin);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> S((Integer) animation.getAnimatedValue()));
        if (listener instanceof Animation.AnimationListener) {
            Animation.AnimationListener l = (Animation.AnimationListener) listener;
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    l.onAnimationEnd(null);
                }
            });
        }
        animator.start();
    }

    // Notification sink: cancel (f) and show (p) through the wrapped NotificationUpdater.
    public final void f(int notificationId) {
        ((NotificationUpdater) a).cancel(notificationId);
    }

    public final void p(int notificationId, Notification notification) {
        ((NotificationUpdater) a).show(notificationId, notification);
    }

    // Label builder (kind 14; a names bitrates): F appends a part, separated from the previous ones by a space.
    public final void F(StringBuilder builder, String part) {
        if (part == null || part.isEmpty()) {
            return;
        }
        if (builder.length() > 0) {
            builder.append(" ");
        }
        builder.append(part);
    }

    // The track's language as "(English, United States)" when languages tell the rows apart, and its codecs when they do.
    public final void G(StringBuilder builder, MediaTrack track, boolean showLanguage, boolean showCodecs) {
        String language = track.language;
        if (showLanguage && language != null && !language.isEmpty()) {
            String[] parts = language.split("[_-]");
            Locale locale = parts.length >= 2 ? new Locale(parts[0], parts[1]) : new Locale(language, "");
            String name = locale.getDisplayLanguage().isEmpty() ? language : locale.getDisplayLanguage();
            String country = locale.getDisplayCountry();
            F(builder, "(" + name + (country.isEmpty() ? "" : ", " + country) + ")");
        }
        if (showCodecs) {
            F(builder, track.codecs);
        }
    }

    // The track's name, for a track the predicate takes.
    public final void C(StringBuilder builder, MediaTrack track, TrackPredicate predicate) {
        if (predicate.accept(track)) {
            F(builder, track.name);
        }
    }

    // A track of an audio group (a row of the audio list).
    public static boolean K(MediaTrack track) {
        return track.isAudioGroup();
    }

    // Whether the tracks the predicate takes have more than one distinct name (then names tell rows apart).
    public static boolean L(List tracks, TrackPredicate predicate) {
        return distinct(tracks, predicate, false) > 1;
    }

    // Whether the tracks the predicate takes have more than one distinct language.
    public static boolean M(List tracks, TrackPredicate predicate) {
        return distinct(tracks, predicate, true) > 1;
    }

    static int distinct(List tracks, TrackPredicate predicate, boolean language) {
        HashSet<String> values = new HashSet<>();
        for (Object item : tracks) {
            if (predicate.accept(item)) {
                String value = language ? ((MediaTrack) item).language : ((MediaTrack) item).name;
                if (value != null && !value.isEmpty()) {
                    values.add(value);
                }
            }
        }
        return values.size();
    }

    @Override
    public Context getHostContext() {
        return ((Fragment) a).requireContext();
    }

    @Override
    public Activity getHostActivity() {
        return ((Fragment) a).requireActivity();
    }

    @Override
    public b0_2 getHostFragmentManager() {
        return ((Fragment) a).requireActivity();
    }

    // Video side of a mux's progress (new o4_2(progressTracker)).
    @Override
    public void onProgress(long timeUs) {
        ProgressTracker t = (ProgressTracker) a;
        if (t.hasBothTracks()) {
            t.firstDone = timeUs;
            t.reportProgress();
        }
    }

    @Override
    public void onFinished() {
        ProgressTracker t = (ProgressTracker) a;
        if (!t.hasBothTracks()) {
            t.secondDone++;
            t.reportProgress();
        }
    }

    // Load results forwarded to the wrapped LoadCallback (new o4_2(mediaCollector)).
    @Override
    public void onCached(RequestKey sourceKey, RequestKey thumbnailKey, String displayName) {
        ((LoadCallback) a).onCached(sourceKey, thumbnailKey, displayName);
    }

    @Override
    public void onGallery(RequestKey mediaKey, Configuration2 gallery, boolean isDynamic, boolean isFlagged, RequestKey thumbnailKey, String displayName, String resultUrl, SourceLink originPage) {
        ((LoadCallback) a).onGallery(mediaKey, gallery, isDynamic, isFlagged, thumbnailKey, displayName, resultUrl, originPage);
    }

    @Override
    public void onPlaylist(RequestKey mediaKey, MediaPlaylist playlist, boolean isDynamic, boolean isMature, RequestKey thumbnailKey, String displayName, String resultUrl, SourceLink originPage) {
        ((LoadCallback) a).onPlaylist(mediaKey, playlist, isDynamic, isMature, thumbnailKey, displayName, resultUrl, originPage);
    }

    @Override
    public void onRecord(RequestKey mediaKey, FilterConfig config, boolean isDynamic, boolean isMature, RequestKey thumbnailKey, String displayName, String resultUrl, SourceLink originPage) {
        ((LoadCallback) a).onRecord(mediaKey, config, isDynamic, isMature, thumbnailKey, displayName, resultUrl, originPage);
    }

    @Override
    public void onSingle(RequestKey mediaKey, MediaBundle resultData, RequestKey thumbnailKey, String displayName, String resultUrl, SourceLink originPage) {
        ((LoadCallback) a).onSingle(mediaKey, resultData, thumbnailKey, displayName, resultUrl, originPage);
    }

    @Override
    public void onResult(app.loader.CountingSink downloadSink, RequestKey mediaKey, String contentType, SourceLink originPage) {
        ((LoadCallback) a).onResult(downloadSink, mediaKey, contentType, originPage);
    }

    @Override
    public void onUrlsReady(Set<String> urls) {
        ((LoadCallback) a).onUrlsReady(urls);
    }

    @Override
    public void onEvent(LoadEvent event) {
        ((LoadCallback) a).onEvent(event);
    }

    // The m3u8 fetch-and-parse step of the detection flow (playlist.Playlist holds it).
    public static app.extractor.ParseResult N(net.jalvovia.RequestProvider provider, RequestKey request) {
        return playlist.Playlist.fetch(provider, request);
    }

    public static void P(app.extractor.ParseResult result, app.extractor.ParseListener listener, Object response) {
        playlist.Playlist.deliver(result, listener, response);
    }

    // A file list's rename target (new o4_2(fileListAdapter)): forwarded to the wrapped list.
    @Override
    public void rename(String name, fileinfo.FileInfo fileInfo) throws java.io.IOException, app.errors.RenameException {
        ((RenameTarget) a).rename(name, fileInfo);
    }
}
