/*
 * A Robolectric test that fills the download directory with files, opens the file list and waits
 * until the in-house banner headline appears in the view tree.
 */
package ads;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.main.MasterFragment;
import settings2.AppSettings;
import valnonix.apps.vd.R;
import valnonix.apps.vd.Start;
import valnonix.apps.vd.activity.MasterActivity;

/** A list's ad row: the ad networks bring no ad, so the row shows the app's own banner beside the list's own rows. */
@RunWith(RobolectricTestRunner.class)
public class BannersTest {
    @Test
    public void filesListShowsTheInHouseBanner() throws Exception {
        Start.acceptPolicy(true);
        File dir = new File(AppSettings.getDownloadDirectory());
        dir.mkdirs();
        for (int i = 0; i < 12; i++) {
            // Gives the list twelve one-byte files, so it has twelve rows of its own next to the
            // ad row.
            try (FileOutputStream out = new FileOutputStream(new File(dir, "video" + i + ".mp4"))) {
                out.write(i);
            }
        }
        MasterActivity activity = Start.launch(null).get();
        // Waits on a_2.a().c before touching the fragment.
        Start.until(() -> com.bumptech.glide.manager.a_2.a().c);
        MasterFragment master = (MasterFragment) activity.contentFragment;
        master.showView(master.fileView);
        String headline = activity.getString(R.string.inHouseAdSrPopupHeadline);
        Start.until(() -> Start.find(activity.getWindow().getDecorView(), headline) != null);
        // The banner must also have logged its impression under the files placement name.
        assertTrue(Start.logged("my_ad_impression") && Start.logged("in_house_banner_files"));
        boolean ownRows = false;
        for (int i = 0; i < 12; i++) {
            // Any one visible file row is enough, because the list may not show all twelve at
            // once.
            ownRows |= Start.find(activity.getWindow().getDecorView(), "video" + i + ".mp4") != null;
        }
        assertTrue(ownRows);
    }
}
