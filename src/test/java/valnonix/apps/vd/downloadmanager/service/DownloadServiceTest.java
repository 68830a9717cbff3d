package valnonix.apps.vd.downloadmanager.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.codes.KeyCodeMapper;
import app.download4.DownloadIntentFactory;
import app.model.SourceLink;
import app.player4.ColorAttributes;
import app.storage2.DatabaseHelper;
import net.jalvovia.RequestKey;
import settings2.AppSettings;
import testing.LocalServer;

/** Downloads run through DownloadService with the intents the app sends, from a loopback server. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    private LocalServer server;
    private File downloadDir;
    private ServiceController<DownloadService> service;
    private final List<Intent> broadcasts = new ArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            broadcasts.add(intent);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        downloadDir = Files.createTempDirectory("downloads").toFile();
        AppSettings.preferences.putString2("downloadDirectoryRoot", downloadDir.getAbsolutePath());
        for (String action : KeyCodeMapper.ACTIONS) {
            ColorAttributes.registerLocalReceiver(receiver, new IntentFilter(action));
        }
        service = Robolectric.buildService(DownloadService.class).create();
    }

    @After
    public void tearDown() {
        service.destroy();
        server.close();
    }

    /** Hands the service the intents it sent itself (finish reports, internal requests) until idle or timeout. */
    private Intent awaitBroadcast(String action, long timeoutMs) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + timeoutMs;
        int startId = 100;
        while (System.currentTimeMillis() < end) {
            Intent next;
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(DownloadService.class.getName())) {
                    service.get().onStartCommand(next, 0, startId++);
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent intent : broadcasts) {
                if (action.equals(intent.getAction())) {
                    return intent;
                }
            }
            Thread.sleep(20);
        }
        return null;
    }

    private Intent startIntent(String name, String url) {
        SourceLink source = new SourceLink();
        source.url = "test";
        source.label = "http://page.example/";
        return new DownloadIntentFactory().createStartIntent(DownloadService.class,
                DownloadIntentFactory.getDownloadPath(name), new RequestKey(url), source);
    }

    private static byte[] bytes(int size) {
        byte[] data = new byte[size];
        new Random(size).nextBytes(data);
        return data;
    }

    @Test
    public void directFileIsDownloadedWithRowRepliesAndNotification() throws Exception {
        byte[] body = bytes(200_000);
        server.serve("/clip.mp4", "video/mp4", body);
        service.withIntent(startIntent("clip.mp4", server.url("/clip.mp4"))).startCommand(0, 1);

        Intent started = awaitBroadcast("DOWNLOAD_START_RESP", 5000);
        assertNotNull(started);
        assertEquals("SUCCESS", started.getStringExtra("RESPONSE_STATUS_PARAM"));
        long id = started.getLongExtra("DOWNLOAD_ID_PARAM", -1);
        try (Cursor row = DatabaseHelper.getInstance().getReadableDatabase()
                .rawQuery("SELECT path FROM download WHERE id = ?", new String[]{String.valueOf(id)})) {
            assertTrue(row.moveToFirst());
            assertEquals(new File(downloadDir, "clip.mp4").getAbsolutePath(), row.getString(0));
        }

        assertNotNull(awaitBroadcast("DOWNLOAD_FINISHED_IND", 10000));
        assertArrayEquals(body, Files.readAllBytes(new File(downloadDir, "clip.mp4").toPath()));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notifications).getNotification((int) id + 2000));
    }
}
