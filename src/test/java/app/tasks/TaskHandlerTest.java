/*
 * Adds four text tracks with ids 1, 3, 3 and 2 to a TaskHandler of kind 27 and reads back the ids
 * it keeps in secondary.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.tracks.TextTrackImpl;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskHandlerTest {

    /**
     * A TextTrackImpl with only its id set is enough for these checks.
     */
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
        // The second 3 clashes and gets 4, one above the largest id in use, not the free 2. The
        // later track 2 then keeps its own id.
        assertEquals(4, tracks.get(2).getTrackMetaData().getTrackId());
        assertEquals(2, tracks.get(3).getTrackMetaData().getTrackId());
    }
}
