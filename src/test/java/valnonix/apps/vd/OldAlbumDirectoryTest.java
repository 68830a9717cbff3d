/*
 * Stores the application's default album folder, under the first storage root, as the download
 * directory. It then launches the app and expects the setting rewritten to that root's absolute
 * path.
 */
package valnonix.apps.vd;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import components.AppComponents;
import settings2.AppSettings;
import valnonix.apps.vd.application.MyApplication;

/** From API 30 a download directory left on the old default album folder moves to its root. */
@RunWith(RobolectricTestRunner.class)
public class OldAlbumDirectoryTest {
    @Test
    public void oldAlbumFolderMovesToItsRoot() {
        String root = AppComponents.getInstance().getStorageRoots().get(0);
        // Built with getAbsolutePath like the expected value, so both sides compare in the same
        // form.
        String album = new File(root, MyApplication.getInstance().getString(R.string.applicationDefaultAlbumName_Selector)).getAbsolutePath();
        // Written before the launch, because the move is checked as an effect of starting the app.
        AppSettings.preferences.sharedPreferences.edit().putString("downloadDirectoryRoot", album).commit();
        Start.acceptPolicy(false);
        Start.launch(null);
        assertEquals(new File(root).getAbsolutePath(), AppSettings.preferences.getString("downloadDirectoryRoot", null));
    }
}
