/*
 * run ignores kind and always hands the ".tab_screen_shots" folder under the app's external files
 * directory to FileDeleter, so every kind behaves like kind 8. Being a Runnable, it can be given
 * to an executor or a thread.
 */
package app.tabs;

import java.io.File;

import app.logging.BrowserUtils;
import filetransfer.FileDeleter;

/**
 * Background clean-up after the tabs table is rebuilt: kind 8 deletes the saved tab screenshots,
 * which belonged to the dropped rows.
 */
public final class TabsClearer implements Runnable {
    public final int kind;

    public TabsClearer(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        File externalFilesDir = BrowserUtils.application.getExternalFilesDir(null);
        new FileDeleter(new File(externalFilesDir, ".tab_screen_shots")).delete();
    }
}
