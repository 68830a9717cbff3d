/*
 * Builds a download folder holding a plain clip, an HLS folder and a DASH folder, then opens the
 * files screen on it. Each row is tapped and the started intent is handed to the player activity.
 * Last, an address is typed into the downloads screen's add dialog and previewed. assertPlays is
 * the common check: the intent must name VideoPlayerActivity, the video view must hold the
 * expected URI and the title view the expected title, and a faked prepared callback must move the
 * view to the start state. Folders play their playlist file rather than the folder and carry a
 * stream mime type.
 */
package valnonix.apps.libcommon.mediaplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;

import app.download6.SegmentFiles;
import app.files.FilesScreen;
import settings2.AppSettings;
import valnonix.apps.vd.R;
import valnonix.apps.vd.Start;
import valnonix.apps.vd.activity.MasterActivity;

/**
 * The player screen, opened as the app opens it: a file or a downloaded HLS/DASH folder tapped in
 * the files screen, a typed URL previewed in the add-download dialog of the downloads screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    /** Starts the player with the intent, checks what it plays and shows, and lets it start. */
    private static void assertPlays(Intent intent, Uri uri, String title) {
        // The target is checked before building, so a tap that opened some other screen fails here
        // rather than inside setup.
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        ShadowVideoView video = shadowOf(player.playerView.videoView);
        // ShadowVideoView keeps the URI that was handed to the view, so this compares what the
        // player set, not what the intent carried.
        assertEquals(uri.toString(), video.getVideoURIString());
        assertEquals(title, player.playerView.titleView.getText().toString());
        // Robolectric never prepares media, so the test fires the stored prepared listener itself
        // with a bare MediaPlayer; START then shows that the listener started the view.
        video.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    /** Taps the row in the files screen and returns the activity it started. */
    private static Intent tap(FilesScreen screen, String name) {
        screen.row(name).performClick();
        Start.idle();
        // getNextStartedActivity removes the intent it returns, so each tap's intent has to be
        // read before the next tap.
        return shadowOf(screen.activity).getNextStartedActivity();
    }

    @Test
    public void playsAFileAFolderAndAUrlUnderTheirTitles() throws Exception {
        // Set before the screen opens, so that the taps below lead to the player activity.
        AppSettings.preferences.putBoolean("fileUseInternalPlayer", true);
        File root = FilesScreen.downloads();
        File clip = FilesScreen.write(root, "holiday.mp4", 1);
        File hls = new File(root, "concert.m3u8");
        // mkdirs creates both the folder and its video_segments child, and returns false if it
        // made nothing, so a leftover folder fails the test here.
        assertTrue(new File(hls, "video_segments").mkdirs());
        File m3u8 = FilesScreen.write(hls, SegmentFiles.m3u8PlaylistName, 1);
        File dash = new File(root, "lecture.mpd");
        assertTrue(new File(dash, "video_segments").mkdirs());
        File mpd = FilesScreen.write(dash, SegmentFiles.mpdPlaylistName, 1);
        FilesScreen screen = FilesScreen.open();
        // Waits until the screen lists exactly three names: the clip and the two folders, with
        // segment folders and playlist files not counted on their own.
        Start.until(() -> screen.names().size() == 3);

        // The title is the file name without its extension, so holiday.mp4 gives holiday and
        // concert.m3u8 gives concert.
        assertPlays(tap(screen, "holiday.mp4"), Uri.fromFile(clip), "holiday");
        Intent intent = tap(screen, "concert.m3u8");
        assertEquals("application/x-mpegURL", intent.getType());
        // The played URI is the playlist file inside the folder, not the folder itself.
        assertPlays(intent, Uri.fromFile(m3u8), "concert");
        intent = tap(screen, "lecture.mpd");
        assertEquals("application/dash+xml", intent.getType());
        assertPlays(intent, Uri.fromFile(mpd), "lecture");

        // A typed URL, played from the add-download dialog's preview button: titled by its file name.
        MasterActivity downloads = Start.launch(new Intent().putExtra("APP_START_VIEW", "SHOW_DOWNLOAD_VIEW_PARAM")).get();
        downloads.findViewById(R.id.downloadAddButton).performClick();
        Start.idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.url)).setText("https://files.example/media/trailer.mp4");
        dialog.findViewById(R.id.previewButton).performClick();
        // Unlike a file's title, the URL's title keeps its extension (trailer.mp4). The preview
        // starts the player from the downloads activity, so that activity's shadow holds the
        // intent.
        assertPlays(shadowOf(downloads).getNextStartedActivity(), Uri.parse("https://files.example/media/trailer.mp4"), "trailer.mp4");
    }
}
