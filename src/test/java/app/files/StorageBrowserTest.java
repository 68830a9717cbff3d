/*
 * Runs the storage browser over two roots: the download folder's storage and a cache folder
 * registered as a second storage. It checks each toolbar action both by the list shown and by the
 * files on disk. Copy, cut and paste follow the user's order: mark rows, pick the action, open the
 * target folder, then paste.
 */
package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import components.AppComponents;
import spinner.StorageSpinnerController;
import storage.StorageRoots;
import valnonix.apps.vd.R;
import valnonix.apps.vd.Start;

/**
 * The storage browser (below API 30): the storage spinner over every storage root, a folder
 * created, files copied and cut into it and pasted there, a file renamed from the toolbar menu.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageBrowserTest {
    @Test
    public void switchesStorageCreatesFolderCopiesCutsPastesAndRenames() throws Exception {
        File dir = FilesScreen.downloads();
        FilesScreen.write(dir, "clip.mp4", 10);
        // A second storage (an SD card) as the storage roots list it.
        File card = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sdcard");
        card.mkdirs();
        FilesScreen.write(card, "movie.mp4", 20);
        ((StorageRoots) AppComponents.getInstance().storage).rootCandidates.add(card.getAbsolutePath());
        ShadowStatFs.registerStats(card, 1000, 1000, 1000);
        FilesScreen screen = FilesScreen.openStorageBrowser();
        screen.waitFor("clip.mp4");

        Spinner storages = (Spinner) ((StorageSpinnerController) screen.browser().toolbarController).spinner;
        assertEquals(2, storages.getAdapter().getCount());
        // Index 1 is the card, so only its file is listed.
        storages.setSelection(1);
        screen.waitFor("movie.mp4");

        screen.more(R.id.createFolder);
        FilesScreen.type("saved");
        screen.waitFor("saved", "movie.mp4");
        assertTrue(new File(card, "saved").isDirectory());

        screen.check("movie.mp4");
        screen.more(R.id.copy);
        // Clicking a folder row opens it, and the paste then targets that folder.
        screen.row("saved").performClick();
        Start.idle();
        screen.more(R.id.paste);
        screen.waitFor("movie.mp4");
        assertEquals(20, new File(card, "saved/movie.mp4").length());

        screen.browser().e();
        // Back at the card's top level: the new folder and the original file.
        screen.waitFor("saved", "movie.mp4");
        screen.check("movie.mp4");
        screen.more(R.id.cut);
        screen.row("saved").performClick();
        Start.idle();
        screen.check("movie.mp4");
        // Renaming the copy inside saved first frees its name, so the cut file is pasted there
        // under its own name.
        screen.more(R.id.rename);
        FilesScreen.type("copy.mp4");
        screen.waitFor("copy.mp4");
        screen.more(R.id.paste);
        screen.waitFor("copy.mp4", "movie.mp4");
        assertFalse(new File(card, "movie.mp4").exists());
        assertTrue(new File(card, "saved/copy.mp4").isFile());
    }
}
