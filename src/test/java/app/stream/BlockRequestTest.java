/*
 * Checks StreamResolver's request blocking against remote-config flags, which it reads through the
 * global RemoteConfigHolder.remoteConfig. Each test swaps in a stub whose getBoolean is true only
 * for the keys passed to flags(), and the saved instance is put back after every test. Blocking is
 * checked two ways: through a browser tab that has loaded a page, and by calling
 * shouldBlockRequest directly with a fixed page URL.
 */
package app.stream;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.browser2.BrowserScreen;
import app.browser4.BrowserWebViewClient;
import app.loader.TabRequests;
import app.mainmenu.MenuRef;

import config.remote2.RemoteConfigHolder;
import config.remote2.RemoteConfigSource;

@RunWith(RobolectricTestRunner.class)
public class BlockRequestTest {
    /**
     * Captured when JUnit creates the instance, which it does for each test, so this holds the
     * config as it stood before the test ran.
     */
    private final RemoteConfigSource saved = RemoteConfigHolder.remoteConfig;

    @After
    public void restore() {
        RemoteConfigHolder.remoteConfig = saved;
    }

    /**
     * Replaces the global config rather than editing it, so with no arguments every flag reads
     * false. getString always gives an empty string, and the listener methods do nothing.
     */
    private static void flags(String... on) {
        Set<String> enabled = new HashSet<>();
        for (String flag : on) {
            enabled.add(flag);
        }
        RemoteConfigHolder.remoteConfig = new RemoteConfigSource() {
            @Override
            public void addListener(MenuRef listener) {
            }

            @Override
            public long getInterstitialInterval() {
                return 0;
            }

            @Override
            public void onCreate() {
            }

            @Override
            public boolean getBoolean(String key) {
                return enabled.contains(key);
            }

            @Override
            public String getString(String key) {
                return "";
            }

            @Override
            public void removeListener(MenuRef listener) {
            }
        };
    }

    private static boolean blocked(String url) {
        return StreamResolver.shouldBlockRequest(Uri.parse(url), "https://page.example/watch");
    }

    @Test
    public void aTabsAdClipRequestIsAnsweredEmptyWhileItsFlagIsOn() {
        BrowserScreen screen = BrowserScreen.open();
        screen.go("page.example/watch");
        screen.load("https://page.example/watch");
        String clip = "https://edge-hls.host.example/hls/123/master/123_720p.m3u8";
        flags("block_request_4");
        // assertSame checks that the shared EMPTY_RESPONSE instance itself comes back, not just an
        // equal response. Null means no replacement response is given.
        assertSame(BrowserWebViewClient.EMPTY_RESPONSE, TabRequests.send(screen, clip));
        // The auto master is the video itself.
        assertNull(TabRequests.send(screen, clip.replace("_720p", "_auto")));
        flags();
        assertNull(TabRequests.send(screen, clip));
    }

    @Test
    public void adClipsAreBlockedOnlyWhileTheirFlagIsOn() {
        String[] clips = {
                "https://ads.trafficfactory.biz/v/clip.mp4",
                "https://cdn.fluidplayer.com/static/blank.mp4",
                "https://www.youjizz.com/x?src=data:video/mp4;base64,AAAA",
        };
        flags();
        for (String clip : clips) {
            assertFalse(clip, blocked(clip));
        }
        flags("block_request_1", "block_request_2", "block_request_3");
        for (String clip : clips) {
            assertTrue(clip, blocked(clip));
        }
        // The fluid player's real videos are not blank clips.
        assertFalse(blocked("https://cdn.fluidplayer.com/static/movie.mp4"));
        // With only block_request_2 on, the first clip passes and the second is blocked, so each
        // clip answers to its own flag.
        flags("block_request_2");
        assertFalse(blocked(clips[0]));
        assertTrue(blocked(clips[1]));
    }

    @Test
    public void previewsNeedTheFlagAndAListedPage() {
        // The flag alone is not enough: the fixed page used by blocked() is expected not to be a
        // listed page.
        flags("block_all_preview_requests");
        assertFalse(blocked("https://thumbs.example/thumbs/1-preview.mp4"));
    }
}
