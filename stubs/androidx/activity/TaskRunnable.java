// Stand-in for a merged runnable of AndroidX Activity under the name the code uses; kind 7 finishes a posted PostingCallback (its pending flag clears).
package androidx.activity;

import app.media4.PostingCallback;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 7) {
            ((PostingCallback) target).pending = false;
        }
    }
}
