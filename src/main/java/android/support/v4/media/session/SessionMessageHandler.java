/*
 * A Handler whose behavior is picked by an integer type fixed at construction, with a matching
 * owner object cast on each message. handleMessage routes each message by type. Owners include a
 * session callback, a dialog held weakly, a local broadcaster, two media codec buffer enqueuers, a
 * connection manager, a preference host and a coroutine context. Work runs on the looper passed
 * in, on the main looper for the coroutine variant, or on the current thread's looper for the
 * dialog variant.
 */
package android.support.v4.media.session;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaCodec;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import androidx.preference.PreferenceScreen;

import com.google.android.gms.internal.ads.vq1;
import com.google.android.gms.internal.ads.wm1;
import com.google.android.gms.internal.ads.xm1;
import com.google.android.gms.internal.ads.ym1;
import com.google.android.gms.internal.measurement.s4_2;

import events.SessionUpdateEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class SessionMessageHandler extends Handler {
   public final int type;
   /**
    * Cast by handleMessage to the type that matches type, so the two must be set together.
    */
   public final Object owner;

   public SessionMessageHandler(Object owner, Looper looper, int type) {
      super(looper);
      this.type = type;
      this.owner = owner;
   }

   public SessionMessageHandler(Looper looper, api.ConnectionManager manager) {
      super(looper);
      this.type = 6;
      this.owner = manager;
   }

   /**
    * Holds the dialog only weakly, so a pending button message does not keep it alive; click
    * callbacks may then receive null.
    */
   public SessionMessageHandler(DialogInterface dialog) {
      super();
      this.type = 2;
      WeakReference dialogRef = new WeakReference(dialog);
      this.owner = dialogRef;
   }

   public SessionMessageHandler(coroutine.CoroutineContext backgroundDispatcher) {
      super(Looper.getMainLooper());
      this.type = 9;
      this.owner = backgroundDispatcher;
   }

   /**
    * Delivers a message to the session callback only while it is still the host's current
    * callback. The calling session is set for the duration of dispatch and reset to null
    * afterward.
    */
   private void handleMediaMessage(Message message) {
      if (message.what == 1) {
         SessionHost host;
         Object current;
         SessionMessageHandler handler;
         // Host, owner and handler are read together under the owner's lock so they form one
         // consistent snapshot.
         synchronized (((StateHolder) this.owner).key) {
            host = (SessionHost) ((WeakReference) ((StateHolder) this.owner).extras).get();
            current = this.owner;
            handler = (SessionMessageHandler) ((StateHolder) current).target;
         }
         // Dispatch is skipped if the host was collected, the host's callback has been replaced,
         // or no handler is set.
         if (host == null || (StateHolder) current != host.getCallback() || handler == null) {
            return;
         }
         host.setCurrentCaller((media2.SessionInfo) message.obj);
         ((StateHolder) this.owner).dispatch(host, handler);
         host.setCurrentCaller(null);
      }
   }

   /**
    * Drains pending broadcasts in batches until none remain, then returns. Broadcasts queued
    * during delivery are picked up by the next pass.
    */
   private void dispatchBroadcasts(Message message) {
      if (message.what == 1) {
         broadcast.LocalBroadcaster broadcaster = (broadcast.LocalBroadcaster) this.owner;
         while (true) {
            int size;
            s4_2[] records;
            int index;
            // The queue is copied and cleared under the receivers lock, so senders can keep
            // enqueuing while delivery runs.
            synchronized (broadcaster.receivers) {
               size = broadcaster.pendingBroadcasts.size();
               if (size <= 0) {
                  return;
               }
               records = new s4_2[size];
               broadcaster.pendingBroadcasts.toArray(records);
               broadcaster.pendingBroadcasts.clear();
               index = 0;
            }
            // Delivery happens outside the lock, and receivers marked dead are skipped.
            for (; index < size; index++) {
               s4_2 record = records[index];
               int receiverCount = ((ArrayList) record.b).size();
               for (int receiverIndex = 0; receiverIndex < receiverCount; receiverIndex++) {
                  broadcast.ReceiverRecord receiverRecord = (broadcast.ReceiverRecord) ((ArrayList) record.b).get(receiverIndex);
                  if (!receiverRecord.dead) {
                     receiverRecord.receiver.onReceive(broadcaster.context, (Intent) record.a);
                  }
               }
            }
         }
      }
      // Reached only for messages other than 1.
      super.handleMessage(message);
   }

   /**
    * Handles three message codes: 0 queues a plain input buffer, 1 queues an encrypted one, and 2
    * opens the waiting condition. Any other code is stored as an error.
    */
   private void handleCryptoBuffer(Message message) {
      mediacodec.BufferEnqueuer enqueuer = (mediacodec.BufferEnqueuer) this.owner;
      ArrayDeque paramsPool = mediacodec.BufferEnqueuer.paramsPool;
      enqueuer.getClass();
      int what = message.what;
      mediacodec.MessageParams params = null;
      if (what != 0) {
         if (what != 1) {
            if (what != 2) {
               AtomicReference pendingError = enqueuer.pendingError;
               IllegalStateException error = new IllegalStateException(String.valueOf(message.what));
               // Stores this error only if none is pending. The loop retries only while the slot
               // is still empty, so the first error wins.
               while (!pendingError.compareAndSet(null, error) && pendingError.get() == null) {
               }
            } else {
               enqueuer.condition.open();
            }
         } else {
            params = (mediacodec.MessageParams) message.obj;
            int index = params.index;
            int offset = params.offset;
            MediaCodec.CryptoInfo cryptoInfo = params.cryptoInfo;
            long presentationTimeUs = params.presentationTimeUs;
            int flags = params.flags;
            try {
               // Secure queueing is serialized on a static lock shared by all enqueuers.
               synchronized (mediacodec.BufferEnqueuer.codecLock) {
                  enqueuer.codec.queueSecureInputBuffer(index, offset, cryptoInfo, presentationTimeUs, flags);
               }
            } catch (RuntimeException e) {
               AtomicReference pendingError = enqueuer.pendingError;
               while (!pendingError.compareAndSet(null, e) && pendingError.get() == null) {
               }
            }
         }
      } else {
         params = (mediacodec.MessageParams) message.obj;
         int index = params.index;
         int offset = params.offset;
         int size = params.size;
         long presentationTimeUs = params.presentationTimeUs;
         int flags = params.flags;
         try {
            enqueuer.codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
         } catch (RuntimeException e) {
            AtomicReference pendingError = enqueuer.pendingError;
            while (!pendingError.compareAndSet(null, e) && pendingError.get() == null) {
            }
         }
      }
      // Params taken from codes 0 and 1 go back to the pool once the codec call finishes, even if
      // it failed.
      if (params != null) {
         mediacodec.BufferEnqueuer.recycle(params);
      }
   }

   /**
    * Routes by type. Types 0, 4 and 5 use the helpers above, 2 handles dialog buttons, 6 drops
    * stale connections, 7 binds preferences, 8 drives a second codec enqueuer, and anything else
    * handles session updates.
    */
   @Override
   public final void handleMessage(Message message) {
      switch(this.type) {
      case 0:
         this.handleMediaMessage(message);
         return;
      case 1:
         ((CallbackTarget) this.owner).getClass();
         return;
      case 2: {
         int what = message.what;
         // The three negative codes are DialogInterface's button ids, passed to the click
         // listener. Code 1 dismisses the dialog carried in the message.
         if (what != -3 && what != -2 && what != -1) {
            if (what == 1) {
               ((DialogInterface) message.obj).dismiss();
            }
         } else {
            ((DialogInterface.OnClickListener) message.obj)
                  .onClick((DialogInterface) ((WeakReference) this.owner).get(), message.what);
         }
         return;
      }
      case 3: {
         int what = message.what;
         if (what == 1) {
            collection.ListUtils.verify(this.owner);
            throw null;
         }
         if (what == 2) {
            collection.ListUtils.verify(this.owner);
            throw null;
         }
         if (what != 3) {
            throw new RuntimeException("Unknown message " + message);
         }
         collection.ListUtils.verify(this.owner);
         throw null;
      }
      case 4:
         this.dispatchBroadcasts(message);
         return;
      case 5:
         this.handleCryptoBuffer(message);
         return;
      // A connection the manager considers stale is disconnected, ignoring RemoteException, and
      // then removed. A non-stale record is left untouched.
      case 6: {
         api.ConnectionRecord record = (api.ConnectionRecord) message.obj;
         if (((api.ConnectionManager) this.owner).isStale(record)) {
            try {
               if (false) {
                  throw (RemoteException) null;
               }
               api.RemoteBinder binder = record.binder;
               checks.Preconditions.checkNotNull(binder);
               binder.disconnect();
            } catch (RemoteException e) {
            }
            ((api.ConnectionManager) this.owner).remove(record);
         }
         return;
      }
      // The adapter is rebuilt from the manager's screen only if one exists; otherwise nothing
      // happens.
      case 7:
         if (message.what == 1) {
            prefs.PreferenceHost host = (prefs.PreferenceHost) this.owner;
            PreferenceScreen screen = host.manager.screen;
            if (screen != null) {
               host.list.setAdapter(new prefs.PreferenceAdapter(screen));
               screen.j();
            }
         }
         return;
      // Same code scheme as handleCryptoBuffer, but buffer offsets are fixed at 0, errors go
      // through wm1.S, and code 2 calls the condition's i method.
      case 8: {
         ym1 enqueuer = (ym1) this.owner;
         ArrayDeque paramsPool = ym1.g;
         int what = message.what;
         xm1 params = null;
         if (what != 0) {
            if (what != 1) {
               if (what != 2) {
                  wm1.S(enqueuer.d, new IllegalStateException(String.valueOf(message.what)));
               } else {
                  enqueuer.e.i();
               }
            } else {
               params = (xm1) message.obj;
               int index = params.a;
               MediaCodec.CryptoInfo cryptoInfo = params.c;
               long presentationTimeUs = params.d;
               int flags = params.e;
               try {
                  synchronized (ym1.h) {
                     enqueuer.a.queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags);
                  }
               } catch (RuntimeException e) {
                  wm1.S(enqueuer.d, e);
               }
            }
         } else {
            params = (xm1) message.obj;
            int index = params.a;
            int size = params.b;
            long presentationTimeUs = params.d;
            int flags = params.e;
            try {
               enqueuer.a.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
            } catch (RuntimeException e) {
               wm1.S(enqueuer.d, e);
            }
         }
         // The params pool is shared, so additions happen under its own lock.
         if (params != null) {
            ArrayDeque recycled = ym1.g;
            synchronized (recycled) {
               recycled.add(params);
            }
         }
         return;
      }
      // Code 3 turns the bundle's "SessionUpdateExtra" string into a session update event launched
      // in a scope for the owner context. Other codes go to the base Handler.
      default:
         if (message.what == 3) {
            BaseBundle data = message.getData();
            String sessionUpdate;
            // A missing bundle or missing key both become an empty string, so the event text is
            // never null.
            if (data == null || (sessionUpdate = data.getString("SessionUpdateExtra")) == null) {
               sessionUpdate = "";
            }
            vq1.g(app.util.AppInitializer.createScopeFor((coroutine.CoroutineContext) this.owner), new SessionUpdateEvent(sessionUpdate, null));
         } else {
            message.toString();
            super.handleMessage(message);
         }
         return;
      }
   }
}
