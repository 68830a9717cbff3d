/*
 * Implements every animation callback as empty, for animations that need no notice of their start,
 * end or repeats.
 */
package k1;

import android.view.animation.Animation;

/** An animation listener that does nothing (the toolbar slide needs no follow-up). */
public final class NoopCallback implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
