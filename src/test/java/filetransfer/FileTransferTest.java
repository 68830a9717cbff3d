/*
 * Runs CopyTask, MoveTask and FileDeleter on a temporary folder and checks the files left behind,
 * then moves a downloads folder with TaskHandler.relocateFiles. The tasks get a RemoteConfig and a
 * TransferListener built on the Robolectric application. Each check reads the files back as UTF-8
 * text.
 */
package filetransfer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import app.tasks.TaskHandler;
import config.remote.RemoteConfig;
import transfer.TransferListener;
import valnonix.apps.vd.application.MyApplication;

/** Copy, move and delete of files and folders, and the move of the downloads into a new download folder. */
@RunWith(RobolectricTestRunner.class)
public class FileTransferTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Creates missing parent folders first, so nested paths such as sub/b.ts can be written.
     */
    private static File write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    private static TransferListener messages() {
        return new TransferListener(RuntimeEnvironment.getApplication());
    }

    @Test
    public void copiesMovesAndDeletesFilesAndFolders() throws Exception {
        File src = tmp.newFolder("src");
        write(new File(src, "a.mp4"), "video");
        write(new File(src, "sub/b.ts"), "segment");

        File copy = new File(tmp.getRoot(), "copy");
        // Copies the folder tree, nested sub folder included, and leaves the source in place.
        new CopyTask(src, copy, false, new RemoteConfig(28), messages()).copy();
        assertEquals("video", read(new File(copy, "a.mp4")));
        assertEquals("segment", read(new File(copy, "sub/b.ts")));
        assertTrue(new File(src, "a.mp4").exists());

        File moved = new File(tmp.getRoot(), "moved.mp4");
        // Moving a single file removes it from its old place.
        new MoveTask(new File(copy, "a.mp4"), moved, false, new RemoteConfig(28), messages()).moveFile();
        assertEquals("video", read(moved));
        assertFalse(new File(copy, "a.mp4").exists());

        // Deletes a folder that still holds sub/b.ts.
        new FileDeleter(copy).delete();
        assertFalse(copy.exists());
    }

    @Test
    public void existingTargetIsKeptUnlessOverwriteIsAllowed() throws Exception {
        File source = write(new File(tmp.getRoot(), "new.mp4"), "new");
        File target = write(new File(tmp.getRoot(), "old.mp4"), "old");
        // fail() throws an AssertionError, which the RuntimeException catch does not take, so a
        // copy that succeeds fails the test. The target must still read old.
        try {
            new CopyTask(source, target, false, new RemoteConfig(28), messages()).copy();
            fail("copy over an existing file without overwrite");
        } catch (RuntimeException expected) {
            assertEquals("old", read(target));
        }
        // With overwrite set, the same copy replaces the target.
        new CopyTask(source, target, true, new RemoteConfig(28), messages()).copy();
        assertEquals("new", read(target));
    }

    @Test
    public void downloadsMoveIntoTheNewDownloadFolder() throws Exception {
        File oldDir = tmp.newFolder("Downloads");
        write(new File(oldDir, "clip.mp4"), "clip");
        write(new File(oldDir, "show/video_segments/video_seg_0.ts"), "seg");
        // The sd folder does not exist yet, so the relocation has to create the new folder's
        // parents.
        File newDir = new File(tmp.getRoot(), "sd/Downloads");

        new TaskHandler(RuntimeEnvironment.getApplication(), 7, MyApplication.getInstance().getComponent())
                .relocateFiles(oldDir.getAbsolutePath(), newDir.getAbsolutePath(), false);

        // Both the top-level file and the nested segment file arrive, and the old folder is gone
        // afterwards.
        assertEquals("clip", read(new File(newDir, "clip.mp4")));
        assertArrayEquals("seg".getBytes("UTF-8"), Files.readAllBytes(new File(newDir, "show/video_segments/video_seg_0.ts").toPath()));
        assertFalse(oldDir.exists());
    }
}
