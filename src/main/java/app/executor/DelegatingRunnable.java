/*
 * Dispatches on the type code passed at construction and casts receiver and payload to whatever
 * that branch expects, so a mismatched pair fails with ClassCastException when run. Type 0 is the
 * wrapper that SerialExecutor queues. Other branches update player, loader and session fields,
 * report events to a collector under fixed numeric codes, or complete futures and callbacks. Any
 * code with no case of its own, such as 10 or 25, reaches the bookmark-refresh default.
 * provideResult and addPendingResult hold the bodies of types 23 and 24.
 */
package app.executor;

import android.app.job.JobParameters;
import android.database.SQLException;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.os.StrictMode;
import android.util.Log;
import android.view.Surface;

import app.bookmarks2.Bookmark;
import app.browser5.BookmarkManager;
import locks.LockRegistry;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.measurement.s4_2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import app.media.track.g1_2;
import app.media.track.j1_2;
import app.media.track.u1_2;

import x3.t1_2;
import x3.y1_2;

import y1.i1_2;
import y1.k1_2;
import y1.m1_2;

/**
 * Runs one of several small tasks, selected by {@link #type}, on the captured receiver and payload.
 */
public final class DelegatingRunnable implements Runnable {

    public final int type;
    public final Object receiver;
    public final Object payload;

    /**
     * Parameters arrive as receiver, type, payload, in that order; SerialExecutor.execute passes
     * (this, 0, task).
     */
    public DelegatingRunnable(final Object receiver, final int type, final Object payload) {
        this.type = type;
        this.receiver = receiver;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                final SerialExecutor serialExecutor = (SerialExecutor) this.receiver;
                final Runnable runnable = (Runnable)this.payload;

                // The getClass() calls in this method only force a NullPointerException when the
                // receiver is null.
                serialExecutor.getClass();
                // The finally block advances the serial queue even when the task throws, so one
                // failing task does not stall those behind it; the exception still propagates.
                try {
                    runnable.run();
                } finally {
                    serialExecutor.scheduleNext();
                }
                break;
            }
            case 1: {
                ((h0.o_2) this.receiver).onFontRetrieved((Typeface) this.payload);
                break;
            }
            case 2: {
                final u1.v_2 eventData = (u1.v_2) this.receiver;
                ((n2.e_2) this.payload).a(eventData.c());
                break;
            }
            case 3: {
                final o9.l_2 wrappedTask = (o9.a0_2) this.receiver;
                final Future byteSource = (o9.u_2) this.payload;

                final int ignored = u1.e0_2.a;
                // The payload is cancelled without interruption (cancel(false)) only when field a
                // of the receiver is an o9.a_2 instance; otherwise nothing happens.
                if (wrappedTask.a instanceof o9.a_2) {
                    byteSource.cancel(false);
                }
                break;
            }
            case 4: {
                final y1.j0_2 player = (y1.j0_2) this.receiver;
                final y1.n0_2 handler = (y1.n0_2) this.payload;

                // H is decremented by the handler's b, and the recorded values are applied only
                // once it reaches 0, so several handlers can be folded into one update.
                player.H -= handler.b;
                if (handler.c) {
                    player.I = handler.d;
                    player.J = true;
                }
                if (handler.e) {
                    player.K = handler.f;
                }
                if (player.H == 0) {
                    final j1_2 timeline = ((i1_2)handler.g).a;
                    // m0 and n0 are reset to -1 and 0 only when t() is false for the current l0.a
                    // and true for the incoming timeline.
                    if (!player.l0.a.t() && timeline.t()) {
                        player.m0 = -1;
                        player.n0 = 0L;
                    }
                    if (!timeline.t()) {
                        final List asList = Arrays.asList(((m1_2)timeline).I);
                        b8.a0_2.g(asList.size() == player.p.size());
                        for (int i = 0; i < asList.size(); ++i) {
                            ((y1.h0_2) player.p.get(i)).c = (j1_2)asList.get(i);
                        }
                    }
                    long discontinuityPosition;
                    boolean positionDiscontinuity;
                    if (player.J) {
                        // With J set, a discontinuity is reported when the incoming b differs from
                        // l0.b by equals, or when the incoming d differs from l0.r.
                        if (!((i1_2)handler.g).b.equals(player.l0.b) || ((i1_2)handler.g).d != player.l0.r) {
                            positionDiscontinuity = true;
                        } else {
                            positionDiscontinuity = false;
                        }
                        if (positionDiscontinuity) {
                            if (!timeline.t() && !((i1_2)handler.g).b.b()) {
                                final i1_2 playbackInfo = (i1_2)handler.g;
                                final g1_2 period = player.o;
                                // k fills period for playbackInfo.b.a, and the reported position
                                // is d plus the period's B; for example, d 5000 and B 200 give
                                // 5200.
                                timeline.k(playbackInfo.b.a, period);
                                discontinuityPosition = playbackInfo.d + period.B;
                            }
                            else {
                                discontinuityPosition = ((i1_2)handler.g).d;
                            }
                        }
                        else {
                            // -9223372036854775807L, which is Long.MIN_VALUE + 1, is the position
                            // used whenever no discontinuity is reported.
                            discontinuityPosition = -9223372036854775807L;
                        }
                    }
                    else {
                        discontinuityPosition = -9223372036854775807L;
                        positionDiscontinuity = false;
                    }
                    player.J = false;
                    player.w1((i1_2)handler.g, 1, player.K, positionDiscontinuity, player.I, discontinuityPosition, -1, false);
                    return;
                }
                break;
            }
            case 5: {
                final y1.q0_2 internalPlayer = (y1.q0_2) this.receiver;
                final k1_2 message = (k1_2) this.payload;

                internalPlayer.getClass();
                try {
                    // A y1.m_2 from the static b call is logged and rethrown as RuntimeException,
                    // so it reaches whatever thread runs this runnable.
                    y1.q0_2.b(message);
                    return;
                }
                catch (y1.m_2 error) {
                    u1.r_2.d("Unexpected error delivering message on external thread.", error);
                    throw new RuntimeException(error);
                }
            }
            case 6: {
                final s4_2 eventSource = (s4_2) this.receiver;
                final String value = (String) this.payload;

                final y1.f0_2 listener = (y1.f0_2) eventSource.b;
                final int ignored = u1.e0_2.a;
                final z1.x_2 collector = (z1.x_2) listener.a.s;
                final z1.b_2 eventTime = collector.n();
                // Cases 6, 12 and 14 share one pattern: take the collector from the listener's
                // a.s, stamp an event time with n(), and pass it to t with a fixed code, here
                // 1012, plus a payload object whose last argument tells the variants apart.
                collector.t(eventTime, 1012, new z1.r_2(eventTime, value, 0));
                break;
            }
            case 7: {
                final d2.g_2 postingCallback = (d2.g_2) this.receiver;
                final r1.u_2 format = (r1.u_2) this.payload;

                final d2.h_2 owner = postingCallback.A;
                // Nothing is acquired when owner.L is 0 or when c is already set on the callback.
                if (owner.L == 0) {
                    return;
                }
                if (postingCallback.c) {
                    return;
                }
                final Looper looper = owner.P;
                // P must be non-null; getClass() makes a null looper fail before b is called.
                looper.getClass();
                postingCallback.b = owner.b(looper, postingCallback.a, format, false);
                owner.J.add(postingCallback);
                return;
            }
            case 8: {
                final f2.b_2 loader = (f2.b_2) this.receiver;
                final Uri uri = (Uri) this.payload;

                loader.F = false;
                loader.b(uri);
                return;
            }
            case 9: {
                final j2.q0_2 mediaPeriod = (j2.q0_2)this.receiver;
                final r2.a0_2 seekMap = (r2.a0_2)this.payload;
                // W is the incoming seekMap unless P is set, in which case a u_2 built with the
                // sentinel takes its place.
                mediaPeriod.W = ((mediaPeriod.P == null) ? seekMap : new r2.u_2(-9223372036854775807L));
                // This test reads X before it is overwritten: when the new map reports the
                // sentinel but X already held a real value, W is wrapped in an l0_2 together with
                // the media period.
                if (seekMap.j() == -9223372036854775807L && mediaPeriod.X != -9223372036854775807L) {
                    mediaPeriod.W = new j2.l0_2(mediaPeriod, mediaPeriod.W);
                }
                mediaPeriod.X = mediaPeriod.W.j();
                // Y holds only when d0 is false and seekMap.j() is the sentinel, and then Z is 7;
                // every other combination gives Z 1.
                mediaPeriod.Y = (!mediaPeriod.d0 && seekMap.j() == -9223372036854775807L);
                mediaPeriod.Z = (mediaPeriod.Y ? 7 : 1);
                mediaPeriod.D.v(mediaPeriod.X, seekMap.h(), mediaPeriod.Y);
                if (!mediaPeriod.T) {
                    mediaPeriod.w();
                    return;
                }
                return;
            }
            case 11: {
                final p2.b_2 videoSink = (p2.b_2) this.receiver;
                final u1_2 format = (u1_2)this.payload;

                final p2.f_2 delegate = videoSink.a;
                delegate.getClass();
                delegate.a.B0(format);
                return;
            }
            case 12: {
                final p2.a0_2 eventDispatcher = (p2.a0_2) this.receiver;
                final Exception error = (Exception)this.payload;

                eventDispatcher.getClass();
                final int ignored = u1.e0_2.a;
                final z1.x_2 collector = (z1.x_2)((y1.f0_2) eventDispatcher.b).a.s;
                final z1.b_2 eventTime = collector.n();
                collector.t(eventTime, 1030, new z1.q_2(eventTime, error, 1));
                break;
            }
            case 13: {
                final p2.a0_2 eventDispatcher = (p2.a0_2)this.receiver;
                final u1_2 restrictionOptions = (u1_2)this.payload;

                eventDispatcher.getClass();
                final int ignored = u1.e0_2.a;
                final y1.j0_2 player = ((y1.f0_2)eventDispatcher.b).a;
                // j0 is assigned before event 25 is sent through player.m.l, so code running
                // during that send already sees the new value.
                player.j0 = restrictionOptions;
                final y1.e0_2 event = new y1.e0_2(restrictionOptions);
                player.m.l(25, event);
                return;
            }
            case 14: {
                final p2.a0_2 eventDispatcher = (p2.a0_2) this.receiver;
                final String value = (String) this.payload;

                eventDispatcher.getClass();
                final int ignored = u1.e0_2.a;
                final z1.x_2 collector = (z1.x_2)((y1.f0_2) eventDispatcher.b).a.s;
                final z1.b_2 eventTime = collector.n();
                collector.t(eventTime, 1019, new z1.r_2(eventTime, value, 1));
                return;
            }
            case 15: {
                final q2.k_2 textureHolder = (q2.k_2)this.receiver;
                final SurfaceTexture surfaceTexture = (SurfaceTexture)this.payload;

                final SurfaceTexture oldTexture = textureHolder.D;
                final Surface oldSurface = textureHolder.E;
                // A new Surface wraps the incoming texture, and the fields are swapped before any
                // listener is told.
                final Surface newSurface = new Surface(surfaceTexture);
                textureHolder.D = surfaceTexture;
                textureHolder.E = newSurface;
                final Iterator iterator = textureHolder.a.iterator();
                while (iterator.hasNext()) {
                    ((y1.f0_2) iterator.next()).a.s1(newSurface);
                }
                // The previous texture and surface, when present, are released only after every
                // entry in a has received the new surface through s1.
                if (oldTexture != null) {
                    oldTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                break;
            }
            case 16: {
                final x3.e0_2 session = (x3.e0_2) this.receiver;
                final t1_2 player = (t1_2) this.payload;

                final x3.v0_2 service = session.h;
                session.s = player;
                final x3.c0_2 listener = new x3.c0_2(session, player);
                player.k(listener);
                session.u = listener;
                // s and u are stored on the session before this remote call, and a RemoteException
                // from service.i.d is logged and does not stop the rest of the setup.
                try {
                    service.i.d(0, null, player);
                }
                catch (RemoteException ex) {
                    u1.r_2.d("Exception in using media1 API", ex);
                }
                final android.support.v4.media.session.b0_2 compatSession = service.k;
                // The compat session is made active before r and e are refreshed from the player.
                compatSession.a.a.setActive(true);
                final Iterator iterator = compatSession.c.iterator();
                if (iterator.hasNext()) {
                    a0.g_2.x(iterator.next());
                    throw null;
                }
                session.r = player.X0();
                session.e(player.u());
                return;
            }
            case 17: {
                final int ignored = x3.e0_2.A;
                ((o9.a0_2)this.payload).m(((x3.e0_2)this.receiver).m());
                break;
            }
            case 18: {
                final Future future = (o9.u_2)this.receiver;
                final ResultReceiver resultReceiver = (ResultReceiver) this.payload;

                final int ignored = x3.v0_2.r;
                y1_2 result;
                try {
                    // get() blocks the running thread until the future settles; a cancellation is
                    // reported as code 1, and an execution failure or an interruption as -1.
                    result = (y1_2) future.get();
                    b8.a0_2.f(result, "SessionResult must not be null");
                }
                catch (CancellationException cancelled) {
                    u1.r_2.h("Custom command cancelled", cancelled);
                    result = new y1_2(1);
                }
                catch (ExecutionException failure) {
                    u1.r_2.h("Custom command failed", failure);
                    result = new y1_2(-1);
                }
                catch (InterruptedException interrupted) {
                    u1.r_2.h("Custom command failed", interrupted);
                    result = new y1_2(-1);
                }
                // send takes the result code a and the Bundle b, so a cancelled future, for
                // example, yields send(1, ...).
                resultReceiver.send(result.a, result.b);
                return;
            }
            case 19: {
                final x3.u0_2 controller = (x3.u0_2) this.receiver;
                final x3.s_2 command = (x3.s_2) this.payload;

                final int ignored = x3.v0_2.r;
                try {
                    // A RemoteException is logged with the command in the message, and the branch
                    // returns without rethrowing.
                    controller.g(command);
                }
                catch (RemoteException ex) {
                    u1.r_2.h("Exception in " + command, ex);
                    return;
                }
                break;
            }
            case 20: {
                final x3.m1_2 stub = (x3.m1_2) this.receiver;
                final IInterface callback = (x3.i_2) this.payload;

                final int ignored = x3.m1_2.D;
                stub.getClass();
                // The controller is looked up by the callback's binder; an unknown binder yields
                // null and l is skipped.
                final IBinder binder = callback.asBinder();
                final x3.e_2 manager = stub.c;
                final x3.s_2 controllerInfo = manager.f(binder);
                if (controllerInfo != null) {
                    manager.l(controllerInfo);
                }
                return;
            }
            case 21: {
                final x3.m1_2 stub = (x3.m1_2) this.receiver;
                final x3.s_2 controllerInfo = (x3.s_2) this.payload;

                stub.c.c(controllerInfo);
                return;
            }
            case 22: {
                final JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.receiver;
                final JobParameters jobParameters = (JobParameters) this.payload;

                final int ignored = JobInfoSchedulerService.a;
                // false tells the job scheduler not to reschedule this job.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            }
            case 23: {
                provideResult();
                return;
            }
            case 24: {
                addPendingResult();
                return;
            }
            case 26: {
                final y9.a_2 threadSettings = (y9.a_2) this.receiver;
                final Runnable task = (Runnable) this.payload;

                // Priority c and, when set, the StrictMode policy d are applied to whichever
                // thread runs this runnable, and they stay on it after the task returns.
                android.os.Process.setThreadPriority(threadSettings.c);
                StrictMode.ThreadPolicy policy;
                if ((policy = threadSettings.d) != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                task.run();
                return;
            }
            case 27: {
                final Callable callable = (Callable) this.receiver;
                final g7.e_2 listCallback = (g7.e_2) this.payload;

                try {
                    // Exactly one of i, with the call result, or j, with the thrown Exception, is
                    // invoked on the future held in the callback's b.
                    final Object call = callable.call();
                    final u.h_2 future = (y9.g_2)listCallback.b;
                    final int ignored = y9.g_2.F;
                    future.i(call);
                    return;
                }
                catch (Exception ex) {
                    final u.h_2 future = (y9.g_2)listCallback.b;
                    final int ignored = y9.g_2.F;
                    future.j(ex);
                }
                return;
            }
            case 28: {
                final ia.b_2 sender = (ia.b_2) this.receiver;
                final CountDownLatch countDownLatch = (CountDownLatch) this.payload;

                sender.getClass();
                try {
                    final i6.p_2 transport = sender.h;
                    final f6.c_2 priority = f6.c_2.HIGHEST;
                    // For a non-null transport, a HIGHEST-priority context from transport.a.c is
                    // passed with 1 to d.a on the object that i6.r_2.a() returns.
                    if (transport instanceof i6.p_2) {
                        final i6.i_2 transportContext = transport.a.c(priority);
                        i6.r_2.a().d.a(transportContext, 1);
                    }
                    else if (Log.isLoggable(w7.f_2.g("ForcedSender"), 5)) {
                        String.format("Expected instance of `TransportImpl`, got `%s`.", (Object[])new Object[] { transport });
                    }
                }
                catch (SQLException ex) {}
                // SQLException is swallowed, so countDown still releases whoever waits on the
                // latch.
                countDownLatch.countDown();
                return;
            }
            default: {
                final BookmarkManager bookmarkManager = (BookmarkManager) this.receiver;
                final List list = (List)this.payload;
                bookmarkManager.getClass();
                // Paths are resolved before LockRegistry.BOOKMARKS is taken, so that work stays outside
                // the lock.
                BookmarkManager.loadIcons(list);

                boolean changed = false;
                synchronized (LockRegistry.BOOKMARKS) {
                    // Only bookmarks already in the cache are updated and others in the list are
                    // ignored; flushPending runs once, only if at least one was updated, still
                    // under the lock.
                    final Iterator<Bookmark> iterator = list.iterator();
                    while (iterator.hasNext()) {
                        final Bookmark bookmark = iterator.next();
                        if (bookmarkManager.cache.contains(bookmark)) {
                            bookmarkManager.cache.update(bookmark);
                            changed = true;
                        }
                    }
                    if (changed) {
                        bookmarkManager.flushPending();
                    }
                    return;
                }
            }
        }

    }

    private void provideResult() {
        final x9.p_2 provider = (x9.p_2) this.receiver;
        final ta.c_2 value = (ta.c_2) this.payload;
        // provide may succeed once: b must still equal the marker x9.p_2.d, and the value replaces
        // it, so a second call throws.
        if (provider.b != x9.p_2.d) {
            throw new IllegalStateException("provide() can be called only once.");
        }
        final ta.a_2 handler;
        // Taking and clearing the handler and storing the value happen together under the
        // provider's lock; l is then called on the handler after the lock is released.
        synchronized (provider) {
            handler = provider.a;
            provider.a = null;
            provider.b = value;
        }
        handler.l(value);
    }

    private void addPendingResult() {
        final x9.o_2 collection = (x9.o_2) this.receiver;
        final ta.c_2 value = (ta.c_2) this.payload;
        synchronized (collection) {
            // While b is null, the unresolved value is queued in a; once b exists, the value's
            // get() result is added to b directly.
            if (collection.b == null) {
                collection.a.add(value);
            }
            else {
                collection.b.add(value.get());
            }
        }
    }
}
