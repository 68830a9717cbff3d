/*
 * Checks a row's more-actions popup in the download folder's list against prepared files. It first
 * checks which entries each kind of row shows, then each entry's effect on disk and in the list.
 * Each step waits on the list's names because the list reloads on a background thread after every
 * change.
 */
package app.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import app.filelist.MoreActionsMenu;
import valnonix.apps.vd.R;
import valnonix.apps.vd.Start;

/**
 * A row's action menu in the download folder's list: convert to audio only for a video, merge only
 * for a playlist folder, each reaching its job; rename; delete with undo, and for good once the
 * undo bar is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class RowMenuTest {
    private FilesScreen screen;

    /**
     * The popup is read from the button's click listener, which must be a MoreActionsMenu.
     */
    private View menu(String name) {
        View button = screen.row(name).findViewById(R.id.fileMoreActionsButton);
        button.performClick();
        return ((MoreActionsMenu) shadowOf(button).getOnClickListener()).popupWindow.getContentView();
    }

    private void pick(String name, int item) {
        menu(name).findViewById(item).performClick();
        Start.idle();
    }

    @Test
    public void convertMergeRenameDeleteAndUndo() throws Exception {
        File dir = FilesScreen.downloads();
        FilesScreen.write(dir, "clip.mp4", 10);
        FilesScreen.write(dir, "notes.txt", 3);
        // A folder holding a playlist_m3u8 file and one segment under video_segments is the row
        // the test expects to offer merging.
        File show = new File(dir, "show");
        new File(show, "video_segments").mkdirs();
        FilesScreen.write(show, "playlist_m3u8", 1);
        byte[] segment = new byte[188];
        segment[0] = 0x47;
        Files.write(new File(show, "video_segments/video_seg_0_dur_4000.ts").toPath(), segment);
        // Registers block counts for the download folder so space queries on it are answered under
        // Robolectric.
        ShadowStatFs.registerStats(dir, 1000, 1000, 1000);
        screen = FilesScreen.open();
        // The folder is listed before the files, although alphabetically it would come last.
        screen.waitFor("show", "clip.mp4", "notes.txt");

        View clip = menu("clip.mp4");
        FilesScreen.assertVisible(true, clip.findViewById(R.id.covertToAudio));
        FilesScreen.assertVisible(false, clip.findViewById(R.id.mergePlayList));
        View playlist = menu("show");
        FilesScreen.assertVisible(false, playlist.findViewById(R.id.covertToAudio));
        FilesScreen.assertVisible(true, playlist.findViewById(R.id.mergePlayList));
        View notes = menu("notes.txt");
        FilesScreen.assertVisible(false, notes.findViewById(R.id.covertToAudio));
        FilesScreen.assertVisible(false, notes.findViewById(R.id.mergePlayList));

        // The clip holds no media: the conversion starts on its item and reports that.
        pick("clip.mp4", R.id.covertToAudio);
        Start.until(() -> ShadowToast.getLatestToast() != null);
        // The message is formatted with an empty argument, so the expected text is the template
        // with nothing substituted.
        assertEquals(screen.activity.getString(R.string.fileViewContainerUnsupportedFormatErrorMsg, ""), ShadowToast.getTextOfLatestToast());
        // The playlist's segments are joined into a file beside it, and the list shows it.
        pick("show", R.id.mergePlayList);
        screen.waitFor("show", "clip.mp4", "notes.txt", "show_merge.mp4");
        // With one segment, the merged file equals that segment byte for byte.
        assertArrayEquals(segment, Files.readAllBytes(new File(dir, "show_merge.mp4").toPath()));

        pick("notes.txt", R.id.rename);
        FilesScreen.type("todo.txt");
        screen.waitFor("show", "clip.mp4", "show_merge.mp4", "todo.txt");
        assertTrue(new File(dir, "todo.txt").isFile());

        pick("clip.mp4", R.id.delete);
        // The row goes at once; Undo on the bar restores it.
        screen.waitFor("show", "show_merge.mp4", "todo.txt");
        Start.find(screen.activity.getWindow().getDecorView(), "Undo").performClick();
        screen.waitFor("show", "clip.mp4", "show_merge.mp4", "todo.txt");
        pick("clip.mp4", R.id.delete);
        // Advancing the main looper five seconds lets the undo bar time out, so this second delete
        // becomes final; the test then waits for the file itself to go.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Start.until(() -> !new File(dir, "clip.mp4").exists());
        screen.waitFor("show", "show_merge.mp4", "todo.txt");
        assertFalse(new File(dir, "clip.mp4").exists());
    }
}
