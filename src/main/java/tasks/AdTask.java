/*
 * Runs one of four actions picked by kind. The download directory is read from the settings before
 * the switch, even for kind 2, which calls for the app component only for the effect of building
 * it.
 */
package tasks;

import java.io.File;

import media.Downloads;
import settings2.AppSettings;
import valnonix.apps.vd.application.MyApplication;

/**
 * Work on the download directory that the main screen and the settings hand to a background
 * thread, chosen by kind: 2 builds the app's media-store component early; 3, after the download
 * directory was set, makes sure it exists and that its gallery visibility (a .nomedia marker)
 * follows the "update gallery" setting; 4 (below API 30) scans the directory into the gallery;
 * 5, when the "update gallery" setting changed, applies it to the directory and scans it.
 */
public final class AdTask implements Runnable {
    public final int kind;

    public AdTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        String directory = AppSettings.getDownloadDirectory();
        switch (this.kind) {
            case 2:
                MyApplication.getInstance().getComponent();
                return;
            case 3:
                File file = new File(directory);
                // The directory is created before setNoMedia runs, so the marker step finds the
                // folder present.
                if (!file.isDirectory()) {
                    file.mkdirs();
                }
                Downloads.setNoMedia(directory, AppSettings.isUpdateGalleryEnabled());
                return;
            case 4:
                MyApplication.getInstance().getComponent().scanDirectory(directory);
                return;
            // Kind 5 and any other unhandled kind land here; the marker is set before the scan, so
            // the scan sees the new visibility.
            default:
                Downloads.setNoMedia(directory, AppSettings.isUpdateGalleryEnabled());
                MyApplication.getInstance().getComponent().scanDirectory(directory);
                return;
        }
    }
}
