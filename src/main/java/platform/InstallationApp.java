package platform;

import android.content.Context;

/**
 * The app instance an installation is kept for; its name and project make the persistence key.
 */
public final class InstallationApp {
    public final Context context;
    public final String name;
    public final String applicationId;
    public boolean deleted;

    public InstallationApp(final Context context, final String name, final String applicationId) {
        this.context = context;
        this.name = name;
        this.applicationId = applicationId;
    }

    public final void ensureInitialized() {
        if (this.deleted) {
            throw new IllegalStateException("App was deleted: " + this.name);
        }
    }

    public final String getPersistenceKey() {
        return this.name + "+" + this.applicationId;
    }
}
