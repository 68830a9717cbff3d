/*
 * Drives an ad overlay shown in a host Activity through the overridden callbacks of en. K0 runs
 * the opening sequence. It finishes the activity when there is no ad data or when the saved state
 * says so. On a fresh start it sends the open notifications, then launches the ad content and
 * finishes if that launch fails. Back presses, user leave, stops and finishing states are reported
 * through the parcel's OverlayCallback. The close notification is guarded so it fires at most
 * once.
 */
package ads.overlay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import ads.client.ClientFlags;
import ads.client.OpenListener;
import ads.launch.ActivityLauncher;
import ads.runtime.AdRuntime;
import ads.wrap.ObjectHandle;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.en;
import com.google.android.gms.internal.ads.ge;
import com.google.android.gms.internal.ads.n50;

public final class OverlayActivity extends en {
    /**
     * Set by the first back press. p1 also saves it into the state bundle, so it decides whether a
     * recreated overlay closes at once.
     */
    public boolean backPressed;
    public final Activity activity;
    /**
     * Guards notifyClosedOnce so onOverlayClosed goes out no more than once, even though p, n and
     * w can each trigger it.
     */
    public boolean closeNotified;
    public final AdOverlayInfoParcel adInfo;

    /**
     * Set only by A. K0 requests window feature 1 only while this is still false.
     */
    public boolean resumed;

    public OverlayActivity(final Activity activity, final AdOverlayInfoParcel adInfo) {
        this.backPressed = false;
        this.closeNotified = false;
        this.resumed = false;
        this.adInfo = adInfo;
        this.activity = activity;
    }

    @Override
    public final void B2(final int requestCode, final int resultCode, final Intent intent) {
    }

    @Override
    public final void A() {
        this.resumed = true;
    }

    @Override
    public final void D() {
    }

    @Override
    public final void E() {
        final OverlayCallback callback = this.adInfo.c;
        if (callback != null) {
            callback.onUserLeave();
        }
    }

    @Override
    public final void K0(final Bundle bundle) {
        // Window feature 1 is FEATURE_NO_TITLE, applied only when the ClientFlags entry for ge.N7
        // is true. Android requires this call before any content is set.
        if (((Boolean) ClientFlags.instance.store.get(ge.N7)) && !this.resumed) {
            this.activity.requestWindowFeature(1);
        }
        int hasResumed = 0;
        if (bundle != null) {
            // Reads back the flag p1 stored, which is backPressed at save time. A missing key
            // counts as false.
            hasResumed = (bundle.getBoolean("com.google.android.gms.ads.internal.overlay.hasResumed", false) ? 1 : 0);
        }
        final AdOverlayInfoParcel adInfo = this.adInfo;
        if (adInfo == null) {
            this.activity.finish();
            return;
        }
        // A saved true, meaning back was pressed once before the state was saved, closes the
        // overlay instead of launching it again.
        if (hasResumed != 0) {
            this.activity.finish();
            return;
        }
        // Open notifications go out only when there is no saved bundle, so a recreated overlay
        // does not repeat them.
        if (bundle == null) {
            final OpenListener openListener = adInfo.b;
            if (openListener != null) {
                openListener.onOpen();
            }
            final n50 adListener = adInfo.R;
            if (adListener != null) {
                adListener.E();
            }
            // The extra defaults to true, so onOverlayOpened is skipped only when there is no
            // intent or the caller set shouldCallOnOverlayOpened to false.
            if (this.activity.getIntent() != null && this.activity.getIntent().getBooleanExtra("shouldCallOnOverlayOpened", true)) {
                final OverlayCallback callback = adInfo.c;
                if (callback != null) {
                    callback.onOverlayOpened();
                }
            }
        }
        final ActivityLauncher launcher = AdRuntime.instance.launcher;
        final LaunchInfo launchInfo = adInfo.a;
        // A false result finishes the activity; by then any open notifications above have already
        // been sent.
        if (!ActivityLauncher.launch(this.activity, launchInfo, adInfo.F, launchInfo.overlayListener)) {
            this.activity.finish();
        }
    }

    @Override
    public final void c1(final ObjectHandle handle) {
    }

    @Override
    public final void V() {
        // Two-step back handling: the first press only sets backPressed and sends onOverlayBack,
        // and a second press finishes the activity.
        if (this.backPressed) {
            this.activity.finish();
        } else {
            this.backPressed = true;
            final OverlayCallback callback = this.adInfo.c;
            if (callback != null) {
                callback.onOverlayBack();
            }
        }
    }

    /**
     * Synchronized so two concurrent calls cannot both see closeNotified as false. The flag is set
     * even without a callback, so later calls stay silent. The reason code passed is always 4.
     */
    public final synchronized void notifyClosedOnce() {
        if (!this.closeNotified) {
            final OverlayCallback callback = this.adInfo.c;
            if (callback != null) {
                callback.onOverlayClosed(4);
            }
            this.closeNotified = true;
        }
    }

    @Override
    public final void p() {
        if (this.activity.isFinishing()) {
            this.notifyClosedOnce();
        }
    }

    @Override
    public final void k3(final int requestCode, final String[] permissions, final int[] grantResults) {
    }

    @Override
    public final void p1(final Bundle bundle) {
        bundle.putBoolean("com.google.android.gms.ads.internal.overlay.hasResumed", this.backPressed);
    }

    @Override
    public final void q() {
    }

    @Override
    public final void n() {
        final OverlayCallback callback = this.adInfo.c;
        if (callback != null) {
            callback.onOverlayStopped();
        }
        // onOverlayStopped is sent on every call, but the close notification goes out only while
        // finishing, as in p and w.
        if (this.activity.isFinishing()) {
            this.notifyClosedOnce();
        }
    }

    @Override
    public final boolean j0() {
        return false;
    }

    @Override
    public final void d() {
    }

    @Override
    public final void w() {
        if (this.activity.isFinishing()) {
            this.notifyClosedOnce();
        }
    }
}
