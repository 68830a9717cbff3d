/*
 * run and onAdLoaded each cast target to the type their kind needs, so the kind given to the
 * constructor must match the path the object is used on.
 */
package config.remote;

import java.util.concurrent.CountDownLatch;

import app.resolve.CancellationSource;

/**
 * One callback class for many small jobs, chosen by kind; target is the object the kind works on
 * (kind 3 a latch to count down, 14 and 26 the task a resolve waits for, ...).
 */
public final class Callback implements CancellationSource, Runnable, pc.AdListener {
    /**
     * Only kind 3 is acted on in run; every other value leaves run doing nothing.
     */
    public final int kind;
    public final Object target;

    public Callback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 0 and no target: run returns at once.
     */
    public Callback() {
        this(0, null);
    }

    @Override
    public void run() {
        // Any kind but 3 returns without touching target, so a null target is harmless there.
        switch (kind) {
            case 3:
                ((CountDownLatch) target).countDown();
                return;
            default:
                return;
        }
    }

    /** Kind 11: the start page's ad frame shows once it holds a banner. */
    @Override
    public void onAdLoaded() {
        ((android.view.View) target).setVisibility(android.view.View.VISIBLE);
    }
}
