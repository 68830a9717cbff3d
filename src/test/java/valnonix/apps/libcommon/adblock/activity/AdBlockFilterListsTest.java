/*
 * Drives the filter-list settings activity with Robolectric. A subscription is inserted before the
 * screen opens, the delete buttons of rows are clicked, and both the adapter count and the stored
 * subscriptions are checked. idle advances the main looper so dialogs and adapter updates are
 * processed, while await polls for storage writes made off the main thread.
 */
package valnonix.apps.libcommon.adblock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.browser5.AdblockSubscriptionDao;
import app.store2.MediaEntry;
import app.stream.StreamResolver;
import valnonix.apps.vd.R;

/** The filter-list screen: EasyList removed only after a confirmation, a subscribed list removed for good when the screen stops. */
@RunWith(RobolectricTestRunner.class)
public class AdBlockFilterListsTest {

    static void idle() {
        // Runs the main-looper tasks due within the next 200 ms of its clock, enough for click
        // handlers and dialogs to settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Background writes and tasks of the screens finish on other threads. */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of 50 ms, about five seconds, before the final assertion fails.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static View row(RecyclerView list, int index) {
        // getChildAt counts laid-out child views, which match adapter positions only while the
        // list is unscrolled and all rows fit.
        return list.getChildAt(index);
    }

    @Test
    public void removeASubscribedFilterList() throws InterruptedException {
        MediaEntry extra = new MediaEntry("Extra list", "https://lists.test/extra.txt");
        // Inserted before the activity is built, so the screen loads it next to EasyList and shows
        // two rows.
        StreamResolver.insert(extra);
        ActivityController<AdBlockSettingsForFiltersActivity> controller =
                Robolectric.buildActivity(AdBlockSettingsForFiltersActivity.class).setup();
        AdBlockSettingsForFiltersActivity activity = controller.get();
        assertEquals(2, activity.adapter.getItemCount());

        // EasyList asks first; cancelled, it stays
        row(activity.filterList, 0).findViewById(R.id.delete).performClick();
        idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.adBlockFilterListManageEasyListRemoveDialogSummary),
                ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // The negative button cancels, and EasyList has to remain.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, activity.adapter.getItemCount());

        // the second row is the new list: removed at once
        row(activity.filterList, 1).findViewById(R.id.delete).performClick();
        idle();
        assertEquals(1, activity.adapter.getItemCount());
        // Stopping the screen is what makes the removal reach storage, so loadSubscriptions is
        // polled after the stop until only EasyList is left.
        controller.pause().stop();
        await(() -> {
            ArrayList left = AdblockSubscriptionDao.loadSubscriptions();
            return left.size() == 1 && ((MediaEntry) left.get(0)).name.equals("EasyList");
        });
        controller.destroy();
    }
}
