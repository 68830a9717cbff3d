/*
 * Launches the main activity with the policy accepted and the go-pro counter preset, so a go-pro
 * dialog is open at start. The test clicks the MarketingLinkSpan in that dialog and checks the
 * market intent and the impression and click events. It then feeds remote config that enables the
 * stream recorder entry, rebuilds the main menu, finds the entry by its title resource and clicks
 * it. Both halves read the next started activity from the shadow application, which hands out each
 * started intent once, in order.
 */
package ads;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.main.MasterFragment;
import app.mainmenu.MainMenu;
import app.mainmenu.MenuAdapter;
import app.mainmenu.MenuItem2;
import app.promo.MarketingLinkSpan;
import valnonix.apps.vd.R;
import valnonix.apps.vd.Start;
import valnonix.apps.vd.activity.MasterActivity;

/** The developer's own app promotions: the go-pro pitch's link and the stream recorder's menu entry, with their events. */
@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {
    @Test
    public void goProLinkAndStreamRecorderEntry() throws Exception {
        Start.acceptPolicy(true);
        // Written before launch so the activity reads it at start.
        Start.prefs("GoProDialog").edit().putInt("POSITIVE_ACTION_COUNT_KEY", 3).commit();
        MasterActivity activity = Start.launch(null).get();
        // The go-pro prompt is due at start: its link logs its showing, then its click.
        TextView pitch = Start.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.goProPopupSummary));
        // A null here means the summary text was not found in the latest dialog, so no prompt was
        // shown.
        assertNotNull(pitch);
        assertTrue(Start.logged("my_ad_impression") && Start.logged("video_downloader_pro"));
        ((Spanned) pitch.getText()).getSpans(0, 1, MarketingLinkSpan.class)[0].onClick(pitch);
        // getNextStartedActivity consumes this intent, so the check at the end sees only the menu
        // click's intent.
        assertTrue(shadowOf(activity.getApplication()).getNextStartedActivity().getDataString().contains("id=valnonix.apps.vd.pro"));
        assertTrue(Start.logged("my_ad_click"));

        // Remote config turns the stream recorder's menu entry on; choosing it opens its page.
        ab.b_2.a().h.c.e(new bb.d_2(new JSONObject().put("ads_show_stream_recorder_in_menu", "true"), System.currentTimeMillis()));
        MainMenu menu = ((MasterFragment) activity.contentFragment).menuHelper;
        // show and then populateItems rebuild the items after the config change; without this the
        // list could still hold the items built before it.
        menu.show();
        menu.populateItems();
        MenuItem2 recorder = null;
        for (Object item : ((MenuAdapter) menu.menuList.getAdapter()).items) {
            if (((MenuItem2) item).titleRes == R.string.inHouseAdSrPopupHeadline) {
                recorder = (MenuItem2) item;
            }
        }
        assertNotNull(recorder);
        // The list view is passed as the clicked view.
        recorder.onClick.onClick(menu.menuList);
        assertTrue(shadowOf(activity.getApplication()).getNextStartedActivity().getDataString().contains("id=valnonix.apps.sr"));
        assertTrue(Start.logged("in_house_banner_main_menu"));
    }
}
