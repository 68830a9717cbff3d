/*
 * Animation that, on each frame, passes startSize plus interpolatedTime times delta to the
 * target's S method.
 */
package app.ui.search;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.google.android.gms.internal.measurement.o4_2;

public final class ResizeAnimation extends Animation {

    public final o4_2 target;
    public final int startSize;
    public final int delta;

    public ResizeAnimation(o4_2 target, int startSize, int delta) {
        this.target = target;
        this.startSize = startSize;
        this.delta = delta;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        // The cast truncates toward zero, so startSize 100, delta 50 and time 0.5 give 125.
        int size = (int) (interpolatedTime * this.delta);
        this.target.S(this.startSize + size);
    }
}
