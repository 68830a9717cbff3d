// Stand-in for a part of Firebase Crashlytics.
package metadata;

import java.io.File;

import com.google.android.gms.internal.ads.hn0;

import worker.Headers;

/**
 * The crash reports' metadata of one session: the rollout assignments in force, kept in its
 * folder, and the worker that writes them.
 */
public final class MetadataStore {
    public final File directory;
    public final Object rollouts = new hn0(128);
    public final Object worker = new Headers();

    public MetadataStore(File directory) {
        this.directory = directory;
    }
}
