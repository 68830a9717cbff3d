/*
 * Returns a new one-shot effect on each call, at the device's default strength. VibrationEffect
 * needs API level 26 or later.
 */
package notification;

import android.os.VibrationEffect;

/**
 * The vibration of a finished or failed download: one 500 ms pulse.
 */
public abstract class VibrationEffects {
    public static VibrationEffect defaultEffect() {
        return VibrationEffect.createOneShot(500L, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
