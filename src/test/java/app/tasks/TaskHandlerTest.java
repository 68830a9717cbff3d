package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import media.Downloads;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.tracks.TextTrackImpl;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskHandlerTest {

    private static Track track(long id) {
        TextTrackImpl track = new TextTrackImpl();
        track.getTrackMetaData().setTrackId(id);
        return track;
    }

    // Kind 27 is the movie the MP4 merge builds from the tracks of its inputs.
    @Test
    public void movieGivesAClashingTrackTheNextFreeId() {
        TaskHandler movie = new TaskHandler(27);
        movie.addTrack(track(1));
        movie.addTrack(track(3));
        movie.addTrack(track(3));
        movie.addTrack(track(2));

        List<Track> tracks = (List<Track>) movie.secondary;
        assertEquals(4, tracks.size());
        assertEquals(4, tracks.get(2).getTrackMetaData().getTrackId());
        assertEquals(2, tracks.get(3).getTrackMetaData().getTrackId());
        assertEquals("Movie{ track_1 (sbtl) track_3 (sbtl) track_4 (sbtl) track_2 (sbtl) }", movie.toString());
    }

    // Kind 7 moves the downloads when the user picks another download folder.
    @Test
    public void relocatingMovesEveryFileAndDropsTheOldFolder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        app.logging.BrowserUtils.application = RuntimeEnvironment.getApplication();
        File old = new File(context.getFilesDir(), "Downloads");
        File target = new File(context.getFilesDir(), "Movies/Downloads");
        old.mkdirs();
        for (String name : new String[] {"a.mp4", "b.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(old, name))) {
                out.write(name.getBytes());
            }
        }
        Downloads downloads = new Downloads();
        downloads.context = context;

        new TaskHandler(context, 7, downloads).relocateFiles(old.getPath(), target.getPath(), false);

        assertTrue(new File(target, "a.mp4").isFile());
        assertEquals(5, new File(target, "b.jpg").length());
        assertFalse(old.exists());
    }
}
