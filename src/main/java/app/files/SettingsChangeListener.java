/*
 * Pairs a file-view owner with a mode and fills the inherited kind and fragment fields from them.
 */
package app.files;

import com.google.android.gms.internal.ads.m51;

import settings2.HostFragment;

public final class SettingsChangeListener extends FileViewHost implements HostFragment {
    public int mode;
    public final m51 owner;

    public SettingsChangeListener(m51 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
        // The rename task's kinds: 0 the download folder list, 1 the file browser.
        this.kind = mode == 1 ? 0 : 1;
        this.fragment = owner;
    }

    /**
     * The two typed constructors pass the mode to the general one and then set it again to the
     * same value, 1 here and 0 below.
     */
    public SettingsChangeListener(FileViewFragment fileViewFragment) {
        this((m51) fileViewFragment, 1);
        this.mode = 1;
    }

    public SettingsChangeListener(FileViewContainerFragment viewContainerFragment) {
        this((m51) viewContainerFragment, 0);
        this.mode = 0;
    }
}
