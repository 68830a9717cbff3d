/*
 * With the locale qualifier set to Russian, a first launch after the policy is accepted must store
 * YANDEX as the browserSearchEngine preference.
 */
package valnonix.apps.vd;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import settings2.AppSettings;

/** The first run's search engine follows the language: Russian gives Yandex. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ru")
public class FirstRunRussianTest {
    @Test
    public void russianUsesYandex() {
        Start.acceptPolicy(false);
        // A null argument launches with the bare launcher intent.
        Start.launch(null);
        assertEquals("YANDEX", AppSettings.preferences.getString("browserSearchEngine", null));
    }
}
