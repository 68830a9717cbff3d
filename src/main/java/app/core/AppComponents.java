/*
 * Wraps the storage roots of the shared components instance; each call to get makes a new wrapper
 * holding the roots as they are at that moment.
 */
package app.core;

/**
 * The app's components as the download service reads them: storage is the storage roots.
 */
public final class AppComponents {
    public final Object storage;

    private AppComponents(Object storage) {
        this.storage = storage;
    }

    public static AppComponents get() {
        return new AppComponents(components.AppComponents.getInstance().storageRoots);
    }
}
