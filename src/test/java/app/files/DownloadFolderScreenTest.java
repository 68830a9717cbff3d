package app.files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.player4.ColorAttributes;
import app.settings.FileSortSettings;
import settings2.AppSettings;
import valnonix.apps.libcommon.mediaplayer.activity.VideoPlayerActivity;
import valnonix.apps.vd.R;

/**
 * The download folder's list (API 30+): folders and files with their icon or thumbnail and date,
 * hidden files left out, ordered by fileSortOrder as the sort dialog sets it, filtered by the
 * search bar, reloaded when a download finishes or files are removed; a tapped file opens in the
 * app's player or in another app.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadFolderScreenTest {
    @Test
    public void listsSortsSearchesAndReloads() throws Exception {
        File dir = FilesScreen.downloads();
        Calendar date = Calendar.getInstance();
        date.set(2021, Calendar.MARCH, 5);
        FilesScreen.write(dir, "clip.mp4", 10).setLastModified(date.getTimeInMillis());
        FilesScreen.write(dir, "notes.txt", 300);
        FilesScreen.write(dir, "song.mp3", 30);
        FilesScreen.write(dir, ".nomedia", 0);
        new File(dir, "album").mkdirs();
        FilesScreen screen = FilesScreen.open();

        // Folders first, then by name.
        screen.waitFor("album", "clip.mp4", "notes.txt", "song.mp3");
        assertEquals(R.drawable.ic_filetype_folder_with_bg, screen.icon("album"));
        assertEquals(R.drawable.ic_filetype_text_with_bg_on_background, screen.icon("notes.txt"));
        assertEquals(R.drawable.ic_filetype_audio_with_bg_on_background, screen.icon("song.mp3"));
        assertNotNull(((ImageView) screen.row("clip.mp4").findViewById(R.id.fileTypeImage)).getDrawable());
        assertEquals("05 Mar 2021", ((TextView) screen.row("clip.mp4").findViewById(R.id.fileDate)).getText().toString());

        // Name, descending.
        screen.menu(R.id.sort);
        FilesScreen.pick(2);
        screen.waitFor("song.mp3", "notes.txt", "clip.mp4", "album");
        assertEquals(3, FileSortSettings.getSortOrder());

        screen.menu(R.id.search);
        EditText search = ((View) screen.folder().getCurrentAdapter().displayOptions.searchView).findViewById(R.id.search);
        search.setText("NO");
        screen.waitFor("notes.txt");
        screen.folder().e();
        screen.waitFor("song.mp3", "notes.txt", "clip.mp4", "album");

        FilesScreen.write(dir, "new.mp4", 1);
        ColorAttributes.sendLocalBroadcast(new Intent("DOWNLOAD_FINISHED_IND"));
        screen.waitFor("song.mp3", "notes.txt", "new.mp4", "clip.mp4", "album");
        new File(dir, "notes.txt").delete();
        ColorAttributes.sendLocalBroadcast(new Intent("DOWNLOAD_FILES_REMOVED"));
        screen.waitFor("song.mp3", "new.mp4", "clip.mp4", "album");

        // A tapped file plays in the app's player when fileUseInternalPlayer is on, else opens in another app.
        shadowOf(screen.activity).clearNextStartedActivities();
        AppSettings.preferences.putBoolean("fileUseInternalPlayer", true);
        screen.row("clip.mp4").performClick();
        Intent play = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(Uri.fromFile(new File(dir, "clip.mp4")), play.getData());
        AppSettings.preferences.putBoolean("fileUseInternalPlayer", false);
        screen.row("clip.mp4").performClick();
        Intent view = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The other app gets a content:// address that opens the file, since a file:// one is refused.
        assertEquals("content", view.getData().getScheme());
        try (InputStream in = screen.activity.getContentResolver().openInputStream(view.getData())) {
            assertArrayEquals(Files.readAllBytes(new File(dir, "clip.mp4").toPath()), in.readAllBytes());
        }
        assertEquals("video/mp4", view.getType());
    }
}
