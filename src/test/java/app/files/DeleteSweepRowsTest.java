/*
 * Opens the download folder screen and checks a row's controls before the delete sweep starts. It
 * then adds a file that reaches the list only after the sweep began, through the download-finished
 * broadcast that reloads it.
 */
package app.files;

import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.player4.ColorAttributes;
import valnonix.apps.vd.R;

/**
 * The download folder's rows (API 30+) show the more-actions button, and while the delete sweep is
 * on the check box instead, also on rows bound after the sweep started.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteSweepRowsTest {
    @Test
    public void rowsShowTheControlsOfTheSelectionMode() throws Exception {
        File dir = FilesScreen.downloads();
        FilesScreen.write(dir, "clip.mp4", 10);
        FilesScreen screen = FilesScreen.open();
        screen.waitFor("clip.mp4");
        // Outside the sweep, a row offers the more-actions button and hides the check box.
        FilesScreen.assertVisible(true, screen.row("clip.mp4").findViewById(R.id.fileMoreActionsButton));
        FilesScreen.assertVisible(false, screen.row("clip.mp4").findViewById(R.id.fileMarkCheckBox));

        screen.menu(R.id.deleteSweepStart);
        FilesScreen.write(dir, "new.mp4", 1);
        // The broadcast reloads the list, so new.mp4's row is bound after the sweep started and
        // must already show the sweep's controls.
        ColorAttributes.sendLocalBroadcast(new Intent("DOWNLOAD_FINISHED_IND"));
        screen.waitFor("clip.mp4", "new.mp4");
        FilesScreen.assertVisible(false, screen.row("new.mp4").findViewById(R.id.fileMoreActionsButton));
        FilesScreen.assertVisible(true, screen.row("new.mp4").findViewById(R.id.fileMarkCheckBox));
    }
}
