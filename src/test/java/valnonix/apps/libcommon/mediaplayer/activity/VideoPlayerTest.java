package valnonix.apps.libcommon.mediaplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.file.Files;

import app.download6.SegmentFiles;
import app.logging.BrowserUtils;
import media.playback.ThreadPools;
import settings2.AppSettings;

/**
 * The player screen, opened as the app opens it: a file or a downloaded HLS/DASH folder from the
 * file list (ThreadPools.openFile / tryOpenStream), a typed URL (data only, as the play-URL dialog).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    /** Starts the player with the intent, checks what it plays and shows, and lets it start. */
    private static void assertPlays(Intent intent, Uri uri, String title) {
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        ShadowVideoView video = shadowOf(player.playerView.videoView);
        assertEquals(uri.toString(), video.getVideoURIString());
        assertEquals(title, player.playerView.titleView.getText().toString());
        video.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void playsAFileAFolderAndAUrlUnderTheirTitles() throws Exception {
        Activity files = Robolectric.buildActivity(Activity.class).setup().get();
        File root = Files.createTempDirectory("files").toFile();
        AppSettings.preferences.putBoolean("fileUseInternalPlayer", true);

        File clip = new File(root, "holiday.mp4");
        Files.write(clip.toPath(), new byte[] {1});
        ThreadPools.openFile(files, BrowserUtils.openFileInfo(clip));
        Intent intent = shadowOf(files).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertPlays(intent, Uri.fromFile(clip), intent.getStringExtra(VideoPlayerActivity.MEDIA_TITLE_PARAM));

        File folder = new File(root, "concert");
        assertTrue(new File(folder, "video_segments").mkdirs());
        File playlist = new File(folder, SegmentFiles.m3u8PlaylistName);
        Files.write(playlist.toPath(), "#EXTM3U\n#EXTINF:4,\nvideo_segments/video_seg_0.ts\n#EXT-X-ENDLIST\n".getBytes());
        assertTrue(ThreadPools.tryOpenStream(files, BrowserUtils.openFileInfo(folder)));
        intent = shadowOf(files).getNextStartedActivity();
        assertEquals("application/x-mpegURL", intent.getType());
        assertPlays(intent, Uri.fromFile(playlist), "concert");

        Uri url = Uri.parse("http://127.0.0.1:9/media/trailer.mp4");
        assertPlays(new Intent(files, VideoPlayerActivity.class).setDataAndType(url, null), url, "trailer.mp4");
    }
}
