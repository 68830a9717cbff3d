/*
 * Static helpers that read strings through the application object and drawables and colors through
 * a given context. They also set image tints and answer WebView feature checks from the SDK level,
 * plus one runtime probe.
 */
package util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import app.logging.BrowserUtils;

/**
 * Resource lookups and tints of the browser views, and which WebView features this Android version
 * offers.
 */
public class ResourceUtils {
    public static String getString(int resId) {
        // Uses BrowserUtils.application, so it works without an activity but needs that field set
        // first.
        return BrowserUtils.application.getString(resId);
    }

    /**
     * Null and the empty string count as absent; whitespace counts as present.
     */
    public static boolean isPresent(String s) {
        return s != null && !s.isEmpty();
    }

    public static Drawable getDrawable(Context context, int resId) {
        return context.getDrawable(resId);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        return context.getColorStateList(resId);
    }

    public static int getColor(Context context, int resId) {
        return context.getColor(resId);
    }

    public static void tintImage(ImageView view, ColorStateList tint) {
        view.setImageTintList(tint);
    }

    /**
     * Has the same effect as tintImage.
     */
    public static void setImageTintList(ImageView view, ColorStateList tint) {
        view.setImageTintList(tint);
    }

    /**
     * WebView features by the Android version whose framework WebView has them: service worker
     * control from 24, the renderer client from 29, algorithmic darkening from 33.
     */
    /** Whether the installed WebView gives a service worker controller (no WebView provider: none). */
    private static boolean hasServiceWorkerController() {
        try {
            return workers.ServiceWorkerHolder.getController() != null;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static boolean isFeatureSupported(String feature) {
        // Switching on a null feature throws NullPointerException, and unknown names give false.
        // For example, on SDK 30 the renderer client is supported and algorithmic darkening is
        // not.
        switch (feature) {
            case "SERVICE_WORKER_BASIC_USAGE":
                // && short-circuits, so the service worker controller is probed only from API 24
                // on.
                return Build.VERSION.SDK_INT >= 24 && hasServiceWorkerController();
            case "WEB_VIEW_RENDERER_CLIENT_BASIC_USAGE":
                return Build.VERSION.SDK_INT >= 29;
            case "ALGORITHMIC_DARKENING":
                return Build.VERSION.SDK_INT >= 33;
            default:
                return false;
        }
    }
}
