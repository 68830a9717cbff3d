/*
 * Runs TutorialActivity on a device that ShadowTwoStorages gives a second storage, and clicks
 * through the slides by their button labels. On the storage slide it picks the second root through
 * the slide's dialog. It then writes a file in the old download folder, grants the storage
 * permission, delivers the permission result by hand, and waits for the file to appear in the new
 * folder. Titles are read only after idling the main looper, since slide changes are posted.
 */
package valnonix.apps.vd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowEnvironment;

import app.main.DownloadDirectoryFragment;
import components.AppComponents;
import settings2.AppSettings;
import valnonix.apps.vd.R;
import valnonix.apps.vd.Start;

/**
 * The tutorial: its slides one after the other, with the storage slide where there are two storage
 * roots, showing the download folder; picking the other storage there moves the download folder once
 * the storage permission is granted; Done closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TutorialTest.ShadowTwoStorages.class)
public class TutorialTest {
    /** A device with a second storage (an SD card) beside the primary one. */
    @Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
    public static class ShadowTwoStorages extends ShadowContextImpl {
        @Implementation
        @Override
        protected File[] getExternalFilesDirs(String type) {
            // The second storage mirrors the primary's app-specific path. For a primary at
            // /ext/Android/data/p/files under external storage /ext, below is
            // /Android/data/p/files, and the card directory is that path under the added
            // "1234-ABCD" root.
            File primary = getExternalFilesDir(type);
            String below = primary.getAbsolutePath().substring(Environment.getExternalStorageDirectory().getAbsolutePath().length());
            File card = new File(ShadowEnvironment.addExternalDir("1234-ABCD"), below);
            // Created so that the second entry, like the primary, names a directory that exists.
            card.mkdirs();
            return new File[]{primary, card};
        }
    }

    private static View find(View view, String text) {
        // Buttons are TextViews, so this also finds buttons by their label; isShown skips matching
        // views that are not on screen.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        // Searches depth-first, so the first shown match in child order wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String title(TutorialActivity tutorial) {
        SettingsTesting.idle();
        TextView title = tutorial.getWindow().getDecorView().findViewById(R.id.title);
        // Null when the window has no view with the title id.
        return title == null ? null : title.getText().toString();
    }

    @Test
    public void slidesWithTheStorageSlide() throws Exception {
        // Checks that the shadow took effect: the app's storage roots include the second storage
        // before the tutorial is built.
        assertTrue(AppComponents.getInstance().getStorageRoots().size() >= 2);
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        View root = tutorial.getWindow().getDecorView();
        assertEquals(tutorial.getString(R.string.tutorialSlideWelcomeTitle), title(tutorial));
        // With the storage slide the tutorial counts eight slides, so the first one reads "1 / 8".
        assertNotNull(find(root, "1 / 8"));

        // Six Next clicks go from slide 1 to slide 7, the storage slide.
        for (int i = 0; i < 6; i++) {
            ((Button) find(root, "Next")).performClick();
        }
        assertEquals(tutorial.getString(R.string.tutorialSlideSelectStorageTitle), title(tutorial));
        String before = AppSettings.getDownloadDirectory();
        assertNotNull(find(root, before));

        // The user taps the slide's picture and picks the SD card: once the storage permission is
        // granted, the download folder is the card's and the files there move with it.
        new File(before).mkdirs();
        // A three-byte file that must end up in the new folder; the test checks it there by its
        // length after the move.
        Files.write(new File(before, "clip.mp4").toPath(), new byte[]{1, 2, 3});
        for (Fragment slide : tutorial.getSupportFragmentManager().getFragments()) {
            if (slide instanceof DownloadDirectoryFragment) {
                ((View) ((DownloadDirectoryFragment) slide).auxDescriptionView.getParent()).findViewById(R.id.image).performClick();
            }
        }
        AlertDialog storages = (AlertDialog) ShadowDialog.getLatestDialog();
        // StatFs for the second root is registered with 1000 blocks, all free and available.
        ShadowStatFs.registerStats(new File((String) AppComponents.getInstance().getStorageRoots().get(1)), 1000, 1000, 1000);
        storages.findViewById(R.id.second_storage).performClick();
        storages.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SettingsTesting.idle();
        String card = AppSettings.getDownloadDirectory();
        assertTrue(card, card.startsWith((String) AppComponents.getInstance().getStorageRoots().get(1)));
        // Right after the choice only the setting has changed; the file stays where it was until
        // the permission result arrives.
        assertFalse(new File(card, "clip.mp4").exists());
        shadowOf(tutorial.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Grant result 0 is PackageManager.PERMISSION_GRANTED; the result is handed to the
        // activity directly.
        tutorial.onRequestPermissionsResult(501, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        File moved = new File(card, "clip.mp4");
        // The file is not checked at once. Start.until waits until it is a file, and then its
        // length must match the 3 bytes written.
        Start.until(moved::isFile);
        assertEquals(3, moved.length());

        ((Button) find(root, "Next")).performClick();
        // One more Next reaches the eighth slide, the goodbye slide, whose Done button closes the
        // tutorial.
        assertEquals(tutorial.getString(R.string.tutorialSlideGoodByeTitle), title(tutorial));
        ((Button) find(root, "Done")).performClick();
        assertTrue(tutorial.isFinishing());
    }
}
