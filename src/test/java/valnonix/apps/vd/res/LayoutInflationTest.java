/*
 * Inflates every layout and menu resource listed in the generated R classes under the app theme on
 * Robolectric, and collects each failure instead of stopping at the first. Each layout is first
 * inflated detached from a throwaway FrameLayout and is inflated again, attached, when that
 * throws. Menus are inflated through a PopupMenu. Each failure is reduced to its innermost cause,
 * and one final assertion reports them all.
 */
package valnonix.apps.vd.res;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import valnonix.apps.vd.R;

/** Every layout and menu of the app inflates with the app's theme, custom and stand-in views included. */
@RunWith(RobolectricTestRunner.class)
public class LayoutInflationTest {

    @Test
    public void everyLayoutAndMenuInflates() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        // Reflection yields each public static id field, and getInt(null) reads that static
        // field's value.
        for (Field field : R.layout.class.getFields()) {
            // A fresh parent for each layout keeps the children attached by the retry from piling
            // up across layouts.
            FrameLayout parent = new FrameLayout(context);
            try {
                try {
                    inflater.inflate(field.getInt(null), parent, false);
                } catch (InflateException merge) {
                    // A <merge> root only inflates into a parent it is attached to.
                    inflater.inflate(field.getInt(null), parent, true);
                }
            } catch (Throwable t) {
                failures.add("layout/" + field.getName() + ": " + rootCause(t));
            }
        }
        for (Field field : R.menu.class.getFields()) {
            try {
                new PopupMenu(context, new FrameLayout(context)).inflate(field.getInt(null));
            } catch (Throwable t) {
                failures.add("menu/" + field.getName() + ": " + rootCause(t));
            }
        }
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    private static String rootCause(Throwable t) {
        // Follows causes down to the innermost one, so an InflateException wrapping a
        // ClassNotFoundException reports the ClassNotFoundException; the second check stops at a
        // throwable that is its own cause.
        while (t.getCause() != null && t.getCause() != t) {
            t = t.getCause();
        }
        return t.toString();
    }
}
