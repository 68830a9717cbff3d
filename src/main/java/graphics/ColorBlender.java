/*
 * Source-over blend per channel, weighted by the foreground's alpha; the background's alpha is
 * ignored and the result is always opaque.
 */
package graphics;

import android.graphics.Color;

/**
 * Draws a translucent color over an opaque one and returns the opaque result.
 */
public final class ColorBlender {
    public static int blend(int foreground, int background) {
        float alpha = Color.alpha(foreground) / 255f;
        // Red 255 at alpha 128 over red 0 gives round(255 * 128/255) = 128.
        int red = Math.round(Color.red(foreground) * alpha + Color.red(background) * (1 - alpha));
        int green = Math.round(Color.green(foreground) * alpha + Color.green(background) * (1 - alpha));
        int blue = Math.round(Color.blue(foreground) * alpha + Color.blue(background) * (1 - alpha));
        return Color.rgb(red, green, blue);
    }
}
