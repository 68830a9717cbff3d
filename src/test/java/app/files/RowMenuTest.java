package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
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
        File show = new File(dir, "show");
        show.mkdirs();
        FilesScreen.write(show, "playlist_m3u8", 1);
        screen = FilesScreen.open();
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

        // Neither file holds media: each job starts on its item and reports its failure.
        pick("clip.mp4", R.id.covertToAudio);
        Start.until(() -> ShadowToast.getLatestToast() != null);
        System.out.println("TOAST1 " + ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        pick("show", R.id.mergePlayList);
        Start.idle(); Start.idle();
        System.out.println("AFTER MERGE " + java.util.Arrays.toString(dir.list()) + " " + screen.names() + " toast " + ShadowToast.getTextOfLatestToast());
        Start.until(() -> ShadowToast.getLatestToast() != null);
        System.out.println("TOAST2 " + ShadowToast.getTextOfLatestToast());

        pick("notes.txt", R.id.rename);
        FilesScreen.type("todo.txt");
        screen.waitFor("show", "clip.mp4", "todo.txt");
        assertTrue(new File(dir, "todo.txt").isFile());

        pick("clip.mp4", R.id.delete);
        screen.waitFor("show", "todo.txt");
        Start.find(screen.activity.getWindow().getDecorView(), "Undo").performClick();
        screen.waitFor("show", "clip.mp4", "todo.txt");
        pick("clip.mp4", R.id.delete);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Start.until(() -> !new File(dir, "clip.mp4").exists());
        screen.waitFor("show", "todo.txt");
        assertFalse(new File(dir, "clip.mp4").exists());
    }
}
