// Stand-in for a part of Firebase Crashlytics.
package reporting;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import metadata.MetadataStore;

/**
 * Kind 0: writes a session's rollout assignments to its "rollouts-state" file.
 */
public final class PersistTask implements Runnable {
    public final MetadataStore store;
    public final int kind;
    public final List entries;

    public PersistTask(MetadataStore store, int kind, List entries) {
        this.store = store;
        this.kind = kind;
        this.entries = entries;
    }

    @Override
    public final void run() {
        this.store.directory.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(this.store.directory, "rollouts-state"))) {
            out.write(RolloutFormat.shared.toJson(this.entries).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Only IOException is caught and the file is left in place; Crashlytics catches any
            // exception and deletes the file.
            app.logging.BrowserUtils.logThrowable(e);
        }
    }
}
