package valnonix.apps.vd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowEnvironment;

import components.AppComponents;
import settings2.AppSettings;
import valnonix.apps.vd.R;

/**
 * The tutorial: its slides one after the other, with the storage slide where there are two storage
 * roots, showing the download folder; Done closes it.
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
            File primary = getExternalFilesDir(type);
            String below = primary.getAbsolutePath().substring(Environment.getExternalStorageDirectory().getAbsolutePath().length());
            File card = new File(ShadowEnvironment.addExternalDir("1234-ABCD"), below);
            card.mkdirs();
            return new File[]{primary, card};
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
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
        return title == null ? null : title.getText().toString();
    }

    @Test
    public void slidesWithTheStorageSlide() {
        assertTrue(AppComponents.getInstance().getStorageRoots().size() >= 2);
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        View root = tutorial.getWindow().getDecorView();
        assertEquals(tutorial.getString(R.string.tutorialSlideWelcomeTitle), title(tutorial));
        assertNotNull(find(root, "1 / 8"));

        for (int i = 0; i < 6; i++) {
            ((Button) find(root, "Next")).performClick();
        }
        assertEquals(tutorial.getString(R.string.tutorialSlideSelectStorageTitle), title(tutorial));
        assertNotNull(find(root, AppSettings.getDownloadDirectory()));

        ((Button) find(root, "Next")).performClick();
        assertEquals(tutorial.getString(R.string.tutorialSlideGoodByeTitle), title(tutorial));
        ((Button) find(root, "Done")).performClick();
        assertTrue(tutorial.isFinishing());
    }
}
