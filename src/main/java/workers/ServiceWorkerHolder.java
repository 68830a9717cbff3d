/*
 * Calls ServiceWorkerController.getInstance on first use and caches the result in a static field,
 * so later calls reuse the same controller.
 */
package workers;

import android.webkit.ServiceWorkerController;

/**
 * The WebView's service worker controller, taken when first asked for.
 */
public final class ServiceWorkerHolder {
    public static ServiceWorkerController controller;

    public static ServiceWorkerController getController() {
        if (controller == null) {
            controller = ServiceWorkerController.getInstance();
        }
        return controller;
    }
}
