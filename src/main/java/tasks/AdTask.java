package tasks;

import java.io.File;

import settings2.AppSettings;
import valnonix.apps.vd.application.MyApplication;

/**
 * Work the main activity hands to a background thread, chosen by kind: 2 builds the app's media
 * component early, 3 makes sure the download directory exists after it was set, 4 (below API 30)
 * scans the download directory into the gallery.
 */
public final class AdTask implements Runnable {
    public final int kind;

    public AdTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                MyApplication.getInstance().getComponent();
                return;
            case 3:
                File directory = new File(AppSettings.getDownloadDirectory());
                if (!directory.isDirectory()) {
                    directory.mkdirs();
                }
                return;
            default:
                MyApplication.getInstance().getComponent().scanDirectory(AppSettings.getDownloadDirectory());
                return;
        }
    }
}
