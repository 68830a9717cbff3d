// Stand-in for a part of Firebase Installations.
package platform;

import android.content.Context;

/**
 * The app instance an installation is kept for; its name and project make the persistence key.
 */
public final class InstallationApp {
    public Context context;
    public String name;
    public String applicationId;
    public boolean deleted;

    public final void ensureInitialized() {
        if (this.deleted) {
            throw new IllegalStateException("App was deleted: " + this.name);
        }
    }

    public final String getPersistenceKey() {
        // Raw name and id; FirebaseApp base64-encodes each before joining.
        return this.name + "+" + this.applicationId;
    }
}
