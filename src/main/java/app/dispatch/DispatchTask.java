/*
 * Packs a posted action into one Runnable. A constructor stores a kind code plus a target, an int
 * argument and a payload, and run() switches on kind, casting those three slots to the types that
 * branch expects. Branches forward activity results, permission checks, font failures, callback
 * lists, item-touch recover animations, foreground notifications and bottom-sheet state changes.
 * The caller must pair each kind with slot values of matching types, or run() fails with a
 * ClassCastException.
 */
package app.dispatch;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.media.session.k_2;
import android.view.View;

import androidx.emoji2.text.j_2;
import androidx.fragment.app.m0_2;
import androidx.fragment.app.n_2;
import androidx.work.impl.foreground.SystemForegroundService;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import fonts.FontCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import permissions.PermissionResultCallback;

import queue.QueuedTask;

import recycler.ItemAnimator;
import recycler.ItemTouchHelper;
import recycler.RecoverAnimation;

import results.ResultHandler;

// Runs one of several posted actions; kind selects which
public final class DispatchTask implements Runnable
{

    /**
     * Branch selector read by run(). Values 0 to 9 each pick a case, and any other value falls
     * through to the bottom-sheet branch after the switch.
     */
    public int kind;
    public final Object target;
    public final int arg;
    public final Object payload;

    /**
     * The three general constructors differ only in parameter order, and each stores the same four
     * values unchanged.
     */
    public DispatchTask(Object target, int arg, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.payload = payload;
    }

    public DispatchTask(Object payload, Object target, int arg, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
        this.arg = arg;
    }

    /**
     * marker is never stored. It only gives this constructor a signature distinct from the other
     * three-object-and-int forms.
     */
    public DispatchTask(Object target, Object payload, int arg, int kind, int marker) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.arg = arg;
    }

    /**
     * Builds a kind-6 task. The list is copied into a new ArrayList, so later edits to the
     * caller's list do not change what run() iterates. A null list throws NullPointerException
     * before any field is set.
     */
    public DispatchTask(List initCallbacks, int state, Throwable throwable)
    {
        kind = 6;
        if (initCallbacks == null)
        {
            throw new NullPointerException("initCallbacks cannot be null");
        } else
        {
            payload = new ArrayList(initCallbacks);
            arg = state;
            target = throwable;
            return;
        }
    }

    public DispatchTask(int state, ArrayList initCallbacks)
    {
        this(((List) (initCallbacks)), state, ((Throwable) (null)));
    }

    /**
     * Wraps a single callback in a one-element list so the kind-6 branch treats it like the list
     * form. target is left null.
     */
    public DispatchTask(j_2 initCallback, int state)
    {
        kind = 6;
        if (initCallback == null)
        {
            throw new NullPointerException("initCallback cannot be null");
        } else
        {
            payload = new ArrayList(Arrays.asList(new j_2[] {
                initCallback
            }));
            arg = state;
            target = null;
            return;
        }
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
        case 0: // '\0'
            TrackInfo trackInfo = (TrackInfo)target;
            int i = arg;
            trackInfo.onEvent(i, (Bundle)payload);
            return;

        case 1: // '\001'
            androidx.activity.e_2 registry = (androidx.activity.e_2)target;
            // Kind 1 looks up arg in b to get a key, and an unknown arg drops the result. If the
            // key's entry in f has a callback, the result reaches that callback only when the key
            // was still in e and is removed from it, so a repeat dispatch delivers nothing.
            // Without an entry or callback, the key leaves h and the result is kept in g.
            Object result = ((n_2)payload).a;
            String key = (String)registry.b.get(arg);
            if (key != null)
            {
                androidx.activity.result.e_2 entry = (androidx.activity.result.e_2)registry.f.get(key);
                if (entry != null)
                {
                    androidx.activity.result.b_2 callback = entry.a;
                    if (callback != null)
                    {
                        if (registry.e.remove(key))
                        {
                            ((m0_2)callback).b(result);
                        }
                        return;
                    }
                }
                registry.h.remove(key);
                registry.g.put(key, result);
                return;
            } else
            {
                return;
            }

        case 2: // '\002'
            androidx.activity.e_2 senderRegistry = (androidx.activity.e_2)target;
            int j = arg;
            IntentSender.SendIntentException sendintentexception = (IntentSender.SendIntentException)payload;
            // Kind 2 wraps the send failure in an Intent under the intent-sender request action
            // and passes it to a() with arg first and 0 second.
            senderRegistry.a(j, 0, (new Intent()).setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendintentexception));
            return;

        case 3: // '\003'
            ((QueuedTask)target).getClass();
            throw null;

        case 4: // '\004'
            Activity activity = (Activity)target;
            int requestCode = arg;
            String permissions[] = (String[])payload;
            // Kind 4 reports the current grant state without prompting. Each permission is checked
            // against this app's own package, so grantResults[k] matches permissions[k]. An empty
            // array still reaches the callback, with an empty result array. target must implement
            // PermissionResultCallback.
            int grantResults[] = new int[permissions.length];
            PackageManager packagemanager = activity.getPackageManager();
            String packageName = activity.getPackageName();
            int count = permissions.length;
            for (int index = 0; index < count; index++)
            {
                grantResults[index] = packagemanager.checkPermission(permissions[index], packageName);
            }

            ((PermissionResultCallback)activity).onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;

        case 5: // '\005'
            k_2 callbackwrapper = (k_2)payload;
            int reason = arg;
            FontCallback fontCallback = (FontCallback)callbackwrapper.b;
            // Kind 5 reads the wrapper's field b, which may be null; in that case the failure
            // reason is dropped.
            if (fontCallback != null)
            {
                fontCallback.onFontRetrievalFailed(reason);
                return;
            } else
            {
                return;
            }

        case 6: // '\006'
            List list = (List)payload;
            int callbackCount = list.size();
            int state = arg;
            // Kind 6 calls b() on every callback in list order when state is 1, and a() for any
            // other state.
            if (state != 1)
            {
                for (int index = 0; index < callbackCount; index++)
                {
                    ((j_2)list.get(index)).a();
                }

            } else
            {
                for (int index = 0; index < callbackCount; index++)
                {
                    ((j_2)list.get(index)).b();
                }

            }
            return;

        case 7: // '\007'
            ItemTouchHelper helper = (ItemTouchHelper)target;
            RecoverAnimation animation = (RecoverAnimation)payload;
            // Kind 7 drops the animation unless the list is attached, the animation was not
            // overridden and its holder still has an adapter position other than -1.
            if (helper.recyclerView != null && helper.recyclerView.isAttachedToWindow() && !animation.overridden && animation.viewHolder.getAdapterPosition() != -1)
            {
                ItemAnimator itemanimator = helper.recyclerView.getItemAnimator();
                boolean running = false;
                if (itemanimator != null && itemanimator.isRunning())
                {
                    running = true;
                }
                // While the item animator runs, this same task is reposted to the list and all
                // checks repeat on the next run.
                if (running)
                {
                    helper.recyclerView.post(this);
                    return;
                }
                ArrayList arraylist = helper.recoverAnimations;
                int size = arraylist.size();
                int index = 0;
                for (; index < size; index++)
                {
                    // retry later while another recover animation has not ended
                    if (!((RecoverAnimation)arraylist.get(index)).ended)
                    {
                        helper.recyclerView.post(this);
                        return;
                    }
                }

                helper.callback.getClass();
                return;
            } else
            {
                return;
            }

        case 8: // '\b'
            Intent intent = (Intent)target;
            ResultHandler request = (ResultHandler)payload;
            request.deliverResult(arg, intent);
            return;

        case 9: // '\t'
            SystemForegroundService service = (SystemForegroundService)target;
            // Kind 9 uses arg as the notification id passed to notify on the service's B.
            service.B.notify(arg, (Notification)payload);
            return;
        }
        // Any kind outside 0 to 9 reaches this point. arg is the sheet state and payload the view,
        // both handed to F with false as the last argument.
        BottomSheetBehavior behavior = (BottomSheetBehavior)target;
        View view = (View)payload;
        int sheetState = arg;
        behavior.F(sheetState, view, false);
    }
}
