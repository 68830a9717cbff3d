/*
 * Broadcast receiver that reloads a file list when a download-related intent arrives. It serves
 * one of two owners, and mode selects both the intent handler and the owner type the code casts
 * to. Each handler maps the intent action through KeyCodeMapper and calls reloadIfDirectoryMatches
 * for codes 13 and 15. That method refreshes the owner's current list only when the list shows the
 * download directory. Any exception raised while handling an intent is caught and logged, so
 * onReceive never throws.
 */
package app.files;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.ads.m51;

import app.logging.BrowserUtils;
import app.stream.StreamResolver;
import app.codes.KeyCodeMapper;
import settings2.AppSettings;

public final class DownloadStateReceiver extends BroadcastReceiver {
    // A FileViewContainerFragment in mode 0, a FileViewFragment in mode 1.
    public final m51 owner;
    /**
     * Simple class name, passed to StreamResolver.buildUrl when a handler fails.
     */
    public final String tag = DownloadStateReceiver.class.getSimpleName();
    /**
     * 0 selects the FileViewContainerFragment path and any other value the FileViewFragment path;
     * only the constructors set it.
     */
    public int mode;

    /**
     * Both mode branches compute the same test, so either mode reloads for action codes 13 and 15;
     * other actions are ignored.
     */
    public final void handleStateIntent(Context context, Intent intent) {
        try {
            boolean matchesTarget;
            switch (this.mode) {
                case 0:
                    matchesTarget = KeyCodeMapper.fromAction(intent.getAction()) == 13;
                    break;
                default:
                    matchesTarget = KeyCodeMapper.fromAction(intent.getAction()) == 13;
                    break;
            }
            if (matchesTarget) {
                this.reloadIfDirectoryMatches();
                return;
            }
            boolean actionMatch = false;
            switch (this.mode) {
                case 0:
                    actionMatch = KeyCodeMapper.fromAction(intent.getAction()) == 15;
                    break;
                default:
                    actionMatch = KeyCodeMapper.fromAction(intent.getAction()) == 15;
                    break;
            }
            if (actionMatch) {
                this.reloadIfDirectoryMatches();
            }
        } catch (Exception e) {
            BrowserUtils.logThrowable(e);
            intent.getAction();
            StreamResolver.buildUrl(this.tag);
        }
    }

    public final void handleAltStateIntent(Context context, Intent intent) {
        try {
            boolean matchesTarget;
            switch (this.mode) {
                case 0:
                    matchesTarget = KeyCodeMapper.fromAction(intent.getAction()) == 13;
                    break;
                default:
                    matchesTarget = KeyCodeMapper.fromAction(intent.getAction()) == 13;
                    break;
            }
            if (matchesTarget) {
                this.reloadIfDirectoryMatches();
                return;
            }
            boolean actionMatch = false;
            switch (this.mode) {
                case 0:
                    actionMatch = KeyCodeMapper.fromAction(intent.getAction()) == 15;
                    break;
                default:
                    actionMatch = KeyCodeMapper.fromAction(intent.getAction()) == 15;
                    break;
            }
            if (actionMatch) {
                this.reloadIfDirectoryMatches();
            }
        } catch (Exception e) {
            BrowserUtils.logThrowable(e);
            intent.getAction();
            StreamResolver.buildUrl(this.tag);
        }
    }

    /**
     * The owner's current adapter path is compared by String.equals with the configured download
     * directory. A list open on any other folder is left alone, and a null directoryPath throws.
     */
    public final void reloadIfDirectoryMatches() {
        switch (this.mode) {
            case 0:
                FileViewContainerFragment viewContainerFragment = (FileViewContainerFragment) this.owner;
                // The cast assumes mode 0 was set together with a FileViewContainerFragment owner;
                // any other pairing throws ClassCastException.
                if (viewContainerFragment.getCurrentAdapter().directoryPath.equals(AppSettings.getDownloadDirectory())) {
                    viewContainerFragment.refreshCurrentList();
                }
                break;
            default:
                FileViewFragment fileViewFragment = (FileViewFragment) this.owner;
                String tag = FileViewFragment.TAG;
                if (fileViewFragment.getCurrentAdapter().directoryPath.equals(AppSettings.getDownloadDirectory())) {
                    fileViewFragment.refreshCurrentList();
                }
        }
    }

    /**
     * Dispatches on the same mode field that reloadIfDirectoryMatches later uses to cast owner.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.mode) {
            case 0:
                this.handleStateIntent(context, intent);
                break;
            default:
                this.handleAltStateIntent(context, intent);
        }
    }

    /**
     * Each constructor fixes mode from the owner's type; the int argument of the two-argument
     * forms is not read.
     */
    public DownloadStateReceiver(FileViewContainerFragment owner) {
        this.mode = 0;
        this.owner = owner;
    }

    public DownloadStateReceiver(FileViewContainerFragment container, int ignored) {
        this(container);
        this.mode = 0;
    }

    public DownloadStateReceiver(FileViewFragment fileViewFragment) {
        this.mode = 1;
        this.owner = fileViewFragment;
    }

    public DownloadStateReceiver(FileViewFragment fileViewFragment, int ignored) {
        this(fileViewFragment);
        this.mode = 1;
    }
}
