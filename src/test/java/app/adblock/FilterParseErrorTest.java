/*
 * Reuses FilterUpdateTaskTest's setup and teardown through a field, so the local server and the
 * single "Local" subscription are the same as there. A second subscription points at a path that
 * returns an HTML error page. The test listens for the parsing-error broadcast, runs one update,
 * and waits until the broken list's name arrives while exactly one list is loaded.
 */
package app.adblock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.store2.MediaEntry;
import app.stream.StreamResolver;

/** A subscribed list that does not parse is broadcast by name; the others still load. */
@RunWith(RobolectricTestRunner.class)
public class FilterParseErrorTest {
    final FilterUpdateTaskTest lists = new FilterUpdateTaskTest();

    @Before
    public void subscribe() throws Exception {
        lists.subscribe();
    }

    @After
    public void stop() {
        lists.stop();
    }

    @Test
    public void aListThatDoesNotParseIsBroadcast() throws Exception {
        // /broken.txt is served as an HTML body, not as a filter list.
        StreamResolver.insert(new MediaEntry("Broken", lists.server.url("/broken.txt")));
        ArrayList<String> names = new ArrayList<>();
        app.player4.ColorAttributes.registerLocalReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                names.add(intent.getStringExtra("ADBLOCK_PARSING_ERROR_MSG_FILTER_NAME_PARAM"));
            }
        }, new IntentFilter("ADBLOCK_PARSING_ERROR_MSG"));
        new FilterUpdateTask(0, 0).update();
        // A size of 1 shows the Local list still loaded although the other list failed to parse.
        FilterUpdateTaskTest.await(() -> names.contains("Broken") && FilterUpdateTaskTest.loaded().size() == 1);
    }
}
