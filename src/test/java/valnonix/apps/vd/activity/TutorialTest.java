package valnonix.apps.vd.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import components.AppComponents;
import settings2.AppSettings;
import valnonix.apps.vd.R;

/**
 * The tutorial: its slides one after the other, with the storage slide where there are two storage
 * roots, showing the download folder; Done closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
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
        ShadowEnvironment.addExternalDir("sdcard1");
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
