package valnonix.apps.libcommon.adblock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;

import app.browser5.AdblockSubscriptionDao;
import app.browser5.ServiceLocator;
import app.store2.MediaEntry;
import app.stream.StreamResolver;
import intercept.DebugMode;
import valnonix.apps.vd.R;

/** The ad-block screens as a user works them: white list, filter lists, the on/off switch. */
@RunWith(RobolectricTestRunner.class)
public class AdBlockScreensTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Background writes and tasks of the screens finish on other threads. */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static View row(RecyclerView list, int index) {
        return list.getChildAt(index);
    }

    @Test
    public void whiteListASiteThenRemoveIt() {
        Intent intent = new Intent().putExtra("CURRENT_PAGE_URL_PARAM", "https://news.test/article.html");
        ActivityController<AdBlockSettingsForWhiteListActivity> controller =
                Robolectric.buildActivity(AdBlockSettingsForWhiteListActivity.class, intent).setup();
        AdBlockSettingsForWhiteListActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hostListEmptyView).getVisibility());

        activity.findViewById(R.id.addButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText host = dialog.findViewById(R.id.hostEdit);
        assertEquals("news.test", host.getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(ServiceLocator.getStore().whitelistEntries.contains("news.test"));
        assertEquals(View.VISIBLE, activity.hostList.getVisibility());

        row(activity.hostList, 0).findViewById(R.id.delete).performClick();
        idle();
        assertFalse(ServiceLocator.getStore().whitelistEntries.contains("news.test"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.hostListEmptyView).getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void removeASubscribedFilterList() throws InterruptedException {
        MediaEntry extra = new MediaEntry("Extra list", "https://lists.test/extra.txt");
        StreamResolver.insert(extra);
        ActivityController<AdBlockSettingsForFiltersActivity> controller =
                Robolectric.buildActivity(AdBlockSettingsForFiltersActivity.class).setup();
        AdBlockSettingsForFiltersActivity activity = controller.get();
        assertEquals(2, activity.adapter.getItemCount());

        // the second row is the new list; EasyList would ask first
        row(activity.filterList, 1).findViewById(R.id.delete).performClick();
        idle();
        assertEquals(1, activity.adapter.getItemCount());
        controller.pause().stop();
        await(() -> {
            ArrayList left = AdblockSubscriptionDao.loadSubscriptions();
            return left.size() == 1 && ((MediaEntry) left.get(0)).name.equals("EasyList");
        });
        controller.destroy();
    }

    @Test
    public void theSwitchTurnsAdBlockingOnAndOff() {
        ActivityController<AdBlockSettingsActivity> controller = Robolectric.buildActivity(AdBlockSettingsActivity.class).setup();
        idle();
        AdBlockSettingsActivity.AdBlockSettingsFragment fragment = (AdBlockSettingsActivity.AdBlockSettingsFragment)
                controller.get().getSupportFragmentManager().findFragmentById(R.id.settingsContentFrame);
        assertTrue(DebugMode.isEnabled());
        fragment.preferenceManager.preferenceScreen.findPreference("adBlockEnable").s(null);
        idle();
        assertFalse(DebugMode.isEnabled());
        fragment.preferenceManager.preferenceScreen.findPreference("adBlockEnable").s(null);
        idle();
        assertTrue(DebugMode.isEnabled());
        controller.pause().stop().destroy();
    }
}
