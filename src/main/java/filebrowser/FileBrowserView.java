/*
 * Supplies the fragment for the files screen and passes later directory changes on to it; the kind
 * given at construction decides which fragment is built, and the delegate's type decides which
 * navigation call is made.
 */
package filebrowser;

import com.google.android.gms.internal.ads.m51;

import app.files.FileViewContainerFragment;
import app.files.FileViewFragment;
import container.MuxerFactory;

/**
 * The files content view of the main screen: kind 1 (API 30 and up) shows the download directory
 * alone, kind 0 browses the storages with a storage picker.
 */
public final class FileBrowserView extends MuxerFactory {
    public FileBrowserView(int kind) {
        super(kind);
    }

    @Override
    public final m51 onCreateView() {
        return this.kind == 1 ? new FileViewFragment() : new FileViewContainerFragment();
    }

    /**
     * Shows the given directory once the view exists; before that the view opens the download
     * directory by itself.
     */
    public final void setRootDirectory(String path) {
        // Calls before the view is created or after it is destroyed are dropped, not queued.
        if (this.state < CREATED || isDestroyed()) {
            return;
        }
        // Any delegate that is not the container fragment is cast to FileViewFragment.
        if (this.delegate instanceof FileViewContainerFragment) {
            ((FileViewContainerFragment) this.delegate).navigateTo(path);
        } else {
            ((FileViewFragment) this.delegate).showPath(path);
        }
    }
}
