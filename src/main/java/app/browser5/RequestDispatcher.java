/*
 * Puts many unrelated single-method callbacks into one class, and the kind fixed at construction
 * picks the branch each method runs. test filters file names by segment prefix, or download tasks
 * by privacy and queue state. onDismiss stores a dialog's don't-show-again flag. i rebuilds typed
 * objects from Bundle entries and fills in defaults for missing keys. apply_2 turns SQLite query
 * results into lists, numbers, flags or one byte array, and its kind 20 branch creates a second
 * instance with kind 24 to map the query's rows.
 */
package app.browser5;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.util.Base64;

import b8.a0_2;
import b8.d0_2;

import app.dialog.DismissCallback;
import app.promo.MobileDataDialogState;
import app.promo.PlayListDialogState;
import app.download.util.DownloadUtils;
import filter.TrackPredicate;
import app.model.DownloadTask;
import app.playlist.PlaylistParseException;
import app.presets.Resolver;
import app.sites.eporner.EpornerException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.media.track.n0_2;
import app.media.track.r1_2;
import app.media.track.t0_2;
import app.media.track.u0_2;
import app.media.track.u1_2;
import app.media.track.z0_2;

import x3.b2_2;
import x3.c2_2;
import x3.j1_2;
import x3.k1_2;
import x3.o1_2;
import x3.p1_2;
import x3.s_2;
import x3.t1_2;
import x3.t_2;
import x3.v1_2;
import x3.w1_2;
import x3.x1_2;
import x3.y1_2;

import f6.f_2;
import o6.h_2;
import o6.j_2;

public final class RequestDispatcher implements TrackPredicate, DismissCallback, Resolver, u1.e_2, k1_2, j1_2, r1.i_2, f_2, h_2, za.e_2, u1.o_2 {

    /**
     * Selects the switch branch in c, onDismiss, test, create, i and apply_2. A value that a
     * switch does not name falls to that method's default branch, so an unexpected kind still runs
     * some branch instead of failing.
     */
    public final int kind;

    public RequestDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Only kind is kept; the config, playlist name and both segment values are accepted and
     * discarded.
     */
    public RequestDispatcher(z1.b_2 config, String playlistName, long video_seg, long audio_seg, int kind) {
        this.kind = kind;
    }

    @Override
    public void b(Object k) {
        // Both variants ignore the value.
    }

    /**
     * Casts the argument to t1_2 and makes one call chosen by kind. Kinds 0, 1, 2, 4 and 7 each
     * have their own call, and every other kind, such as 3 or 5, calls N0.
     */
    @Override
    public void c(Object k) {
        final int kind = this.kind;
        t1_2 player = (t1_2) k;
        switch (kind) {
            case 0:
                player.U();
                return;
            case 1:
                player.a();
                return;
            case 2:
                player.G0();
                return;
            case 4:
                player.d();
                return;
            case 7:
                player.stop();
                return;
            default:
                player.N0();
        }

    }

    /**
     * The events argument is ignored, and the list is handed to the player's q0 unchanged.
     */
    @Override
    public void a(t1_2 player, s_2 events, List trackGroupArray) {
        player.q0(trackGroupArray);
    }

    /**
     * Passes both arguments straight to q9.b_2.g without inspecting them.
     */
    @Override
    public void f(t1_2 player, t_2 surface) {
        q9.b_2.g(player, surface);
    }

    /**
     * Accepts the exception and ignores it.
     */
    @Override
    public void d(Exception mediaSource) {

    }

    /**
     * Routes to onDismiss, so a change to the never-show choice is stored under the same key that
     * a dismissal with that state would use.
     */
    @Override
    public void onNeverShowChanged(boolean neverShow) {
        onDismiss(neverShow);
    }

    /**
     * Writes state as the don't-show flag for the dialog chosen by kind: 6 is the background
     * battery optimization dialog, 7 the mobile data usage dialog, and any other kind the playlist
     * download help dialog.
     */
    public void onDismiss(boolean state) {
        final int kind = this.kind;
        switch (kind) {
            case 6:
                // The problem dialog state is initialized before its store is written, while the
                // other two stores are written directly.
                DownloadUtils.initProblemDialogState();
                DownloadUtils.downloadProblemState.putBoolean("dontShowBackgroundBatteryOptimizationDialog", state);
                return;
            case 7:
                MobileDataDialogState.mobileDataStateStore.putBoolean("dontShowMobileDataUsageDialog", state);
                return;
            default:
                PlayListDialogState.playListStateStore.putBoolean("dontShowPlaylistDownloadHelpDialog", state);
        }
    }

    /**
     * The argument's type depends on kind: a String file name for kinds 9 to 14, a DownloadTask
     * for 15 and the default, and anything for kind 0. A mismatched type throws ClassCastException
     * at the cast.
     */
    @Override
    public boolean test(Object fileName) {
        final int kind = this.kind;
        switch (kind) {
            case 0:
                return true;
            case 9:
                // Odd kinds from 9 to 13 match video segment files and even kinds from 10 to 14
                // match audio ones, so "video_seg_3" passes kinds 9, 11 and 13 only.
                return ((String) fileName).startsWith("video_seg_");
            case 10:
                return ((String) fileName).startsWith("audio_seg_");
            case 11:
                return ((String) fileName).startsWith("video_seg_");
            case 12:
                return ((String) fileName).startsWith("audio_seg_");
            case 13:
                return ((String) fileName).startsWith("video_seg_");
            case 14:
                return ((String) fileName).startsWith("audio_seg_");
            case 15:
                // A task passes only when it is not private and isQueued returns true; a private
                // queued task is rejected.
                DownloadTask t = (DownloadTask) fileName;
                boolean isPersonal = t.isPrivate;
                if (isPersonal) {
                    return false;
                }
                return t.isQueued();
            default:
                // Any non-private task passes here, whatever its queue state.
                return !((DownloadTask) fileName).isPrivate;
        }
    }

    @Override
    public PlaylistParseException create(String detailMessage) {
        final int kind = this.kind;
        switch (kind) {
            case 17:
                return new EpornerException(detailMessage);
            case 18:
                return new EpornerException(detailMessage);
            case 19:
                return new EpornerException(detailMessage);
            case 20:
                return new EpornerException(detailMessage);
            case 24:
                return new EpornerException(detailMessage);
            case 27:
                return new EpornerException(detailMessage);
            case 28:
                return new EpornerException(detailMessage);
            default:
                return new EpornerException(detailMessage);
        }
    }

    @Override
    public String g(Context applicationContext) {
        ApplicationInfo applicationInfo2 = applicationContext.getApplicationInfo();
        return applicationInfo2 != null
                ? String.valueOf(applicationInfo2.targetSdkVersion)
                : "";
    }

    @Override
    public r1.j_2 i(Bundle bundle) {
        final int kind = this.kind;
        switch (kind) {
            case 9: {
                // A binder of type o1_2 under key I0 means the state is held in the same process,
                // so the binder's state is returned instead of rebuilding it from the bundle.
                IBinder iBinder = d0_2.d(bundle, p1_2.I0);
                if (iBinder instanceof o1_2) {
                    return ((o1_2) iBinder).playerInfo;
                } else {
                    // An absent nested bundle gives the static default on the right of each
                    // ternary, and a present one goes through that type's i decoder. Playback
                    // parameters alone become null when missing.
                    Bundle bundleWithType = bundle.getBundle(p1_2.u0);
                    t0_2 playbackParameters = bundleWithType == null ? null : (t0_2) t0_2.E.i(bundleWithType);
                    int renderer = bundle.getInt(p1_2.w0, 0);
                    Bundle bundlePosition = bundle.getBundle(p1_2.v0);
                    x1_2 pos = bundlePosition == null ? x1_2.I : (x1_2) x1_2.T.i(bundlePosition);
                    Bundle bundlePeriodId = bundle.getBundle(p1_2.x0);
                    z0_2 periodId = bundlePeriodId == null ? x1_2.H : (z0_2) z0_2.N.i(bundlePeriodId);
                    Bundle bundleAdPeriodId = bundle.getBundle(p1_2.y0);
                    z0_2 adPeriodId = bundleAdPeriodId == null ? x1_2.H : (z0_2) z0_2.N.i(bundleAdPeriodId);
                    int pitch = bundle.getInt(p1_2.z0, 0);
                    Bundle bundleTracks = bundle.getBundle(p1_2.d0);
                    u0_2 tracks = bundleTracks == null ? u0_2.A : (u0_2) u0_2.D.i(bundleTracks);
                    int rotation = bundle.getInt(p1_2.e0, 0);
                    boolean playWhenReady = bundle.getBoolean(p1_2.f0, false);
                    Bundle bundleRepeatMode = bundle.getBundle(p1_2.g0);
                    r1.j1_2 repeatMode = bundleRepeatMode == null ? r1.j1_2.a : (r1.j1_2) r1.j1_2.B.i(bundleRepeatMode);
                    int repeatMode2 = bundle.getInt(p1_2.H0, 0);
                    Bundle bundleShuffleMode = bundle.getBundle(p1_2.h0);
                    u1_2 shuffleMode = bundleShuffleMode == null ? u1_2.B : (u1_2) u1_2.G.i(bundleShuffleMode);
                    Bundle bundleMediaMetadata = bundle.getBundle(p1_2.i0);
                    n0_2 mediaMetadata = bundleMediaMetadata == null ? n0_2.f0 : (n0_2) n0_2.N0.i(bundleMediaMetadata);
                    // Scalars default to 0 or false, except volume, which defaults to 1.0f, and
                    // the ints under p1_2.p0 and p1_2.r0, which default to 1.
                    float volume = bundle.getFloat(p1_2.j0, 1.0f);
                    Bundle bundleAudioAttributes = bundle.getBundle(p1_2.k0);
                    r1.e_2 audioAttributes = bundleAudioAttributes == null ? r1.e_2.D : (r1.e_2) r1.e_2.J.i(bundleAudioAttributes);
                    Bundle bundleVideoSize = bundle.getBundle(p1_2.A0);
                    t1.c_2 videoSize = bundleVideoSize == null ? t1.c_2.c : (t1.c_2) t1.c_2.C.i(bundleVideoSize);
                    Bundle bundleDeviceInfo = bundle.getBundle(p1_2.l0);
                    r1.n_2 deviceInfo = bundleDeviceInfo == null ? r1.n_2.B : (r1.n_2) r1.n_2.G.i(bundleDeviceInfo);
                    int deviceVolume = bundle.getInt(p1_2.m0, 0);
                    boolean isDeviceMuted = bundle.getBoolean(p1_2.n0, false);
                    boolean internalFast = bundle.getBoolean(p1_2.o0, false);
                    int icy = bundle.getInt(p1_2.p0, 1);
                    int limit = bundle.getInt(p1_2.q0, 0);
                    int hlsMediaMetadata = bundle.getInt(p1_2.r0, 1);
                    boolean positionJumpHandlerVersion = bundle.getBoolean(p1_2.s0, false);
                    boolean androidX = bundle.getBoolean(p1_2.t0, false);
                    Bundle bundleMetadata = bundle.getBundle(p1_2.B0);
                    n0_2 metadata = bundleMetadata == null ? n0_2.f0 : (n0_2) n0_2.N0.i(bundleMetadata);
                    long mediaSource = bundle.getLong(p1_2.C0, 0L);
                    long mediaMetadata2 = bundle.getLong(p1_2.D0, 0L);
                    long mediaMetadataVersion = bundle.getLong(p1_2.E0, 0L);
                    Bundle bundlePlaybackOffsetMs = bundle.getBundle(p1_2.G0);
                    r1_2 playbackOffsetMs = bundlePlaybackOffsetMs == null ? r1_2.b : (r1_2) r1_2.A.i(bundlePlaybackOffsetMs);
                    Bundle bundlePlaybackSpeed = bundle.getBundle(p1_2.F0);
                    // Unlike the other fields, a present bundle here is wrapped through a new
                    // r1.o1_2 and r1.p1_2 instead of a static decoder.
                    r1.p1_2 playbackSpeed = bundlePlaybackSpeed == null ? r1.p1_2.Y : new r1.p1_2(new r1.o1_2(bundlePlaybackSpeed));
                    // The arguments are not passed in the order they were read: shuffleMode comes
                    // before repeatMode, so any reordering must follow the p1_2 constructor's
                    // parameter order.
                    return new p1_2(playbackParameters, renderer, pos, periodId, adPeriodId, pitch, tracks, rotation, playWhenReady, shuffleMode, repeatMode, repeatMode2, mediaMetadata, volume, audioAttributes, videoSize, deviceInfo, deviceVolume, isDeviceMuted, internalFast, icy, limit, hlsMediaMetadata, positionJumpHandlerVersion, androidX, metadata, mediaSource, mediaMetadata2, mediaMetadataVersion, playbackOffsetMs, playbackSpeed);
                }
            }
            case 11: {
                int resultCode = bundle.getInt(v1_2.C, 0);
                // A non-zero code alone defines the result; only code 0 goes on to read the custom
                // action string and the extras.
                if (resultCode != 0) {
                    return new v1_2(resultCode);
                }
                // For code 0 the action string must be present; requireNonNull throws
                // NullPointerException if it is missing.
                String customAction = Objects.requireNonNull(bundle.getString(v1_2.D));
                Bundle bundleExtras = bundle.getBundle(v1_2.E);
                return new v1_2(bundleExtras == null ? Bundle.EMPTY : bundleExtras, customAction);
            }
            case 12: {
                ArrayList<Bundle> objectList = bundle.getParcelableArrayList(w1_2.c);
                // A missing list logs a message and returns the shared w1_2.b instead of failing.
                if (objectList == null) {
                    u1.r_2.g("Missing commands. Creating an empty SessionCommands");
                    return w1_2.b;
                } else {
                    lf.a_2 builder = new lf.a_2(15);
                    // Each element bundle is decoded through v1_2.F and added to the builder's set
                    // b, which then backs the new w1_2; an empty list gives a w1_2 built from an
                    // empty set.
                    for (int index = 0; index < objectList.size(); index++) {
                        v1_2 command = (v1_2) v1_2.F.i(objectList.get(index));
                        ((Set) builder.b).add(command);
                    }

                    return new w1_2((Set) builder.b);
                }
            }
            case 13: {
                Bundle bundleMediaItemTransitionReason = bundle.getBundle(x1_2.J);
                z0_2 mediaItemTransitionReason = bundleMediaItemTransitionReason == null ? x1_2.H : (z0_2) z0_2.N.i(bundleMediaItemTransitionReason);
                boolean mediaItemTransitionReason2 = bundle.getBoolean(x1_2.K, false);
                // Several of these longs default to the same large negative value rather than 0
                // when their keys are missing, while policy, previousPeriodId and mediaItemCount
                // default to 0.
                long mediaMetadata2 = bundle.getLong(x1_2.L, -9223372036854775807L);
                long mediaMetadataVersion = bundle.getLong(x1_2.M, -9223372036854775807L);
                long policy = bundle.getLong(x1_2.N, 0L);
                int policy2 = bundle.getInt(x1_2.O, 0);
                long previousPeriodId = bundle.getLong(x1_2.P, 0L);
                long previousMediaItemIndex = bundle.getLong(x1_2.Q, -9223372036854775807L);
                long nextMediaItemIndex = bundle.getLong(x1_2.R, -9223372036854775807L);
                long mediaItemCount = bundle.getLong(x1_2.S, 0L);
                return new x1_2(mediaItemTransitionReason, mediaItemTransitionReason2, mediaMetadata2, mediaMetadataVersion, policy, policy2, previousPeriodId, previousMediaItemIndex, nextMediaItemIndex, mediaItemCount);
            }
            case 14: {
                int n = bundle.getInt(y1_2.A, -1);
                Bundle bundleArgs = bundle.getBundle(y1_2.B);
                // A missing timestamp defaults to the current SystemClock.elapsedRealtime, so a
                // bundle without this key is stamped with the time of decoding; n defaults to -1.
                long pendingAction = bundle.getLong(y1_2.C, SystemClock.elapsedRealtime());
                return new y1_2(n, pendingAction, bundleArgs == null ? Bundle.EMPTY : bundleArgs);
            }
            case 16: {
                // getInt would return 0 for a missing key, so the presence of uid and of type is
                // checked through a0_2.c before each is read.
                a0_2.c("uid should be set.", bundle.containsKey(b2_2.G));
                int uid = bundle.getInt(b2_2.G);
                a0_2.c("type should be set.", bundle.containsKey(b2_2.H));
                int type = bundle.getInt(b2_2.H);
                int pid = bundle.getInt(b2_2.I, 0);
                int version = bundle.getInt(b2_2.O, 0);
                String packageName = bundle.getString(b2_2.J);
                // TextUtils.isEmpty treats both null and an empty string as missing, so either one
                // makes decoding throw IllegalArgumentException.
                if (TextUtils.isEmpty(packageName)) {
                    throw new IllegalArgumentException("package name should be set.");
                } else {
                    String serviceName = bundle.getString(b2_2.K, "");
                    IBinder iBinder = e0.l_2.a(bundle, b2_2.M);
                    ComponentName componentName = bundle.getParcelable(b2_2.L);
                    Bundle bundleArgs = bundle.getBundle(b2_2.N);
                    return new b2_2(uid, type, pid, version, packageName, serviceName, componentName, iBinder,
                            bundleArgs == null ? Bundle.EMPTY : bundleArgs);
                }
            }
            default: {
                Bundle bundleExtras = bundle.getBundle(c2_2.D);
                MediaSessionCompat.Token token = null;
                if (bundleExtras != null) {
                    // The class loader must be set before getParcelable so that the Token
                    // parcelable can be unmarshalled from the extras.
                    bundleExtras.setClassLoader(MediaSessionCompat.Token.class.getClassLoader());
                    android.support.v4.media.session.e_2 extraBinder = android.support.v4.media.session.d_2.X(e0.l_2.a(bundleExtras, "android.support.v4.media.session.EXTRA_BINDER"));
                    s4.d_2 sessionToken = u7.a_2.o(bundleExtras);
                    MediaSessionCompat.Token parcelable = bundleExtras.getParcelable("android.support.v4.media.session.TOKEN");
                    // A token is built only when the extras exist and hold a parcelable under the
                    // TOKEN key; otherwise c2_2 receives null.
                    if (parcelable != null) {
                        token = new MediaSessionCompat.Token(parcelable.b, extraBinder, sessionToken);
                    }
                }

                a0_2.c("uid should be set.", bundle.containsKey(c2_2.E));
                int uid = bundle.getInt(c2_2.E);
                a0_2.c("type should be set.", bundle.containsKey(c2_2.F));
                int type = bundle.getInt(c2_2.F);
                ComponentName componentName = bundle.getParcelable(c2_2.G);
                String packageName = bundle.getString(c2_2.H);
                if (TextUtils.isEmpty(packageName)) {
                    throw new IllegalArgumentException("package name should be set.");

                } else {
                    Bundle bundleArgs = bundle.getBundle(c2_2.I);
                    return new c2_2(token, uid, type, componentName, packageName,
                            bundleArgs == null ? Bundle.EMPTY : bundleArgs);
                }
            }
        }
    }

    @Override
    public Object apply_2(Object db) {
        final int kind = this.kind;
        switch (kind) {
            case 20:
                // DISTINCT over the join returns each transport context that has at least one
                // event exactly once, and the rows are mapped by a kind 24 instance.
                return (List) j_2.r(((SQLiteDatabase) db).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        new String[0]), new RequestDispatcher(24));
            case 21:
                // Both timeout kinds throw p6.a_2 with the passed throwable as its cause, and
                // never return.
                throw new p6.a_2("Timed out while trying to open db.", (Throwable) db);
            case 22:
                Cursor cursor2 = (Cursor) db;
                // Reads the first column of the first row, or 0 when there is no row. Kind 27 does
                // the same but returns null instead, so callers can tell an empty result from a
                // stored zero.
                return cursor2.moveToNext() ? Long.valueOf(cursor2.getLong(0)) : 0L;
            case 23:
                throw new p6.a_2("Timed out while trying to acquire the lock.", (Throwable) db);
            case 24:
                Cursor cursor3 = (Cursor) db;
                ArrayList arrayList2 = new ArrayList();
                while (cursor3.moveToNext()) {
                    android.support.v4.media.session.l_2 builder = i6.i_2.a();
                    // Column 0, the id, is skipped; the backend name, the priority converted by
                    // r6.a_2.b, and the extras are copied into the builder.
                    builder.W(cursor3.getString(1));
                    builder.X(r6.a_2.b(cursor3.getInt(2)));
                    String string2 = cursor3.getString(3);
                    // Null extras stay null; any other text is Base64-decoded with the default
                    // flags.
                    builder.c = string2 == null
                            ? null : Base64.decode(string2, 0);
                    arrayList2.add(builder.m());
                }
                return arrayList2;
            case 25:
                Cursor cursor4 = (Cursor) db;
                // True when the query returned any row, and the cursor is not moved.
                return cursor4.getCount() > 0;
            case 26:
                Cursor Cursor = (Cursor) db;
                // Advances the cursor once and reports whether a row was there.
                return Cursor.moveToNext();
            case 27:
                Cursor cursor5 = (Cursor) db;
                return cursor5.moveToNext() ? Long.valueOf(cursor5.getLong(0)) : null;
            default:
                Cursor cursor6 = (Cursor) db;
                ArrayList arrayList3 = new ArrayList();
                int total = 0;
                // The first pass collects every blob and sums their lengths so the result can be
                // allocated once; blobs of 3 and 5 bytes, for example, give a total of 8.
                while (cursor6.moveToNext()) {
                    byte[] blob = cursor6.getBlob(0);
                    arrayList3.add(blob);
                    total += blob.length;
                }

                byte[] bytes = new byte[total];
                int offset = 0;
                // The second pass copies each blob directly after the previous one, so the 5-byte
                // blob lands at offset 3; a cursor with no rows gives an empty array.
                for (int index = 0; index < arrayList3.size(); index++) {
                    byte[] item = (byte[]) arrayList3.get(index);
                    System.arraycopy(item, 0, bytes, offset, item.length);
                    offset += item.length;
                }

                return bytes;
        }
    }
}
