/*
 * Drives DownloadService end to end under Robolectric. Download intents go through
 * DownloadIntentFactory into the shadow application's started-service queue; pump hands them to a
 * lazily built service and runs the main looper. Replies come back as local broadcasts, collected
 * in broadcasts. LocalServer serves plain responses, and SlowServer is used when a download must
 * still be running while the test pauses, removes or cuts it off. Every wait polls through await,
 * which pumps on each round, so intents that the service, receivers and jobs send are delivered
 * too.
 */
package valnonix.apps.vd.downloadmanager.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import app.browser5.ServiceLocator;
import app.codes.KeyCodeMapper;
import app.download4.DownloadIntentFactory;
import app.extractor.MediaTrack;
import app.extractor.Rendition;
import app.model.DownloadTask;
import app.model.SourceLink;
import app.player4.ColorAttributes;
import app.storage2.DatabaseHelper;
import net.jalvovia.RequestKey;
import settings2.AppSettings;
import testing.LocalServer;
import valnonix.apps.vd.application.MyApplication;
import valnonix.apps.vd.downloadmanager.job.OnBatteryChargedJob;
import valnonix.apps.vd.downloadmanager.job.OnConnectionAvailableJob;

/**
 * Downloads run through DownloadService with the intents the app sends (the start from the
 * browser, the row actions of the downloads screen, the receivers and the scheduled jobs), the
 * files coming from loopback servers.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    private LocalServer server;
    private SlowServer slow;
    private File downloadDir;
    /**
     * Null while no service runs. pump builds it on the first intent for DownloadService, and
     * awaitServiceStopped clears it after destroying it.
     */
    private ServiceController<DownloadService> service;
    /**
     * Goes up by one for every command handed on, the way the system numbers start requests.
     */
    private int startId = 1;
    /**
     * Written on whichever thread the receiver runs and read by polling lambdas, hence the
     * copy-on-write list. It is cleared before each request so that older replies cannot match.
     */
    private final List<Intent> broadcasts = new CopyOnWriteArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            broadcasts.add(intent);
        }
    };

    /** A Range-answering server that sends slowly, so a download can be acted on while it runs. */
    static final class SlowServer implements AutoCloseable {
        final HttpServer http;
        /**
         * Every Range header answered, in arrival order; requests without one, or sent while
         * answerRanges is false, are not recorded.
         */
        final List<String> ranges = new CopyOnWriteArrayList<>();
        /**
         * Bytes written so far across all requests; tests use it to wait until a download is under
         * way.
         */
        final AtomicLong sent = new AtomicLong();
        /**
         * Volatile so that a body set by the test thread is seen by the handler threads; each
         * request reads it once.
         */
        volatile byte[] body = new byte[0];
        volatile boolean answerRanges = true;
        /**
         * The pause after each 16 KiB chunk: at 10 ms, a 1 MiB body goes out in 64 chunks, about
         * 640 ms.
         */
        volatile int delayMs = 10;

        SlowServer() throws IOException {
            // Port 0 lets the system pick a free loopback port, which url reads back.
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            // A cached pool serves parallel range requests of one download at the same time rather
            // than one after another.
            http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
            http.createContext("/", this::handle);
            http.start();
        }

        String url(String path) {
            return "http://127.0.0.1:" + http.getAddress().getPort() + path;
        }

        private void handle(HttpExchange exchange) throws IOException {
            byte[] data = body;
            int from = 0;
            int to = data.length - 1;
            int status = 200;
            String range = exchange.getRequestHeaders().getFirst("Range");
            exchange.getResponseHeaders().set("Content-Type", "video/mp4");
            if (range != null && answerRanges) {
                ranges.add(range);
                // substring(6) drops "bytes=", and the limit -1 keeps an empty end. So
                // "bytes=100-" gives a range open to the last byte, and "bytes=0-0" gives a single
                // byte.
                String[] bounds = range.substring(6).split("-", -1);
                from = Integer.parseInt(bounds[0]);
                // An end past the body is cut to the last byte: "bytes=0-9999" on a 1000-byte body
                // sends bytes 0 to 999.
                to = bounds[1].isEmpty() ? to : Math.min(Integer.parseInt(bounds[1]), to);
                exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
                // Reports the served span and the full length, for example "bytes 0-0/1000" for a
                // one-byte probe.
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
                status = 206;
            }
            // The length is known up front: the span's size on a 206, or the whole body on a 200.
            exchange.sendResponseHeaders(status, to - from + 1);
            try (OutputStream out = exchange.getResponseBody()) {
                // Written in 16384-byte chunks with a shorter last one; a 20000-byte span goes out
                // as 16384 and then 3616 bytes.
                for (int pos = from; pos <= to; pos += 16384) {
                    int len = Math.min(16384, to - pos + 1);
                    out.write(data, pos, len);
                    // Counted per chunk, so sent grows while the transfer runs, not only when it
                    // ends.
                    sent.addAndGet(len);
                    if (delayMs > 0) {
                        Thread.sleep(delayMs);
                    }
                }
            } catch (IOException | InterruptedException stopped) {
                // the client went away
            } finally {
                // Closing in finally ends the exchange even when the client dropped the connection
                // midway.
                exchange.close();
            }
        }

        @Override
        public void close() {
            http.stop(0);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new LocalServer();
        slow = new SlowServer();
        // Every test starts on a connected network and a full, plugged-in battery; the connection
        // and battery tests change these later.
        setWifi(true);
        // Each test gets its own temporary download root, so one test's files are never seen by
        // another.
        downloadDir = Files.createTempDirectory("downloads").toFile();
        AppSettings.preferences.putString2("downloadDirectoryRoot", downloadDir.getAbsolutePath());
        // The ranged test expects three stored parts with these settings.
        AppSettings.preferences.putString2("downloadMaxConnections", "3");
        AppSettings.preferences.putString2("downloadMaxActiveDownloads", "3");
        battery(100, BatteryManager.BATTERY_PLUGGED_USB);
        // Granted so the service is allowed to post the notifications that the tests look for.
        shadowOf(app()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        // The receiver is registered once per action in KeyCodeMapper.ACTIONS; awaitBroadcast
        // looks for replies among what it collects.
        for (String action : KeyCodeMapper.ACTIONS) {
            ColorAttributes.registerLocalReceiver(receiver, new IntentFilter(action));
        }
    }

    @After
    public void tearDown() throws Exception {
        // A service that is still running is waited for before the receiver is unregistered and
        // the servers stop.
        if (service != null) {
            awaitServiceStopped();
        }
        ColorAttributes.unregisterLocalReceiver(receiver);
        server.close();
        slow.close();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void setWifi(boolean connected) {
        // Wi-Fi and mobile always get the same state, so turning the network off leaves no other
        // network connected; the active network is Wi-Fi's either way.
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.DetailedState state = connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, true, connected));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
                ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_MOBILE, 0, true, connected));
        shadowOf(cm).setActiveNetworkInfo(cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI));
    }

    private static void battery(int level, int plugged) {
        // Sent sticky, so a later read of the battery state gets these values. The scale of 100
        // makes the level a percentage, for example 5 of 100.
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
    }

    /**
     * Does what the system does with the intents started for the service (by the app, the service
     * itself, the receivers and jobs): creates the service if it is not running and hands them on;
     * then runs the main looper.
     */
    private void pump() {
        Intent next;
        // getNextStartedService removes what it returns, so each intent is handed on once,
        // including intents started while this loop runs.
        while ((next = shadowOf(app()).getNextStartedService()) != null) {
            // Only intents naming DownloadService are delivered; any others are dropped.
            if (next.getComponent() != null && next.getComponent().getClassName().equals(DownloadService.class.getName())) {
                if (service == null) {
                    // create runs only onCreate; each command is then delivered by calling
                    // onStartCommand by hand.
                    service = Robolectric.buildService(DownloadService.class).create();
                }
                service.get().onStartCommand(next, 0, startId++);
            }
        }
        // Runs main-looper work posted by the service or the receivers once all pending commands
        // are delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the idle service stops itself, and destroys it as the system then does. */
    private void awaitServiceStopped() throws InterruptedException {
        // The service must have stopped itself and have its startId field cleared before it is
        // destroyed, as the system would do.
        await("service stopped", 20000, () -> shadowOf(service.get()).isStoppedBySelf() && service.get().startId == null);
        service.destroy();
        // Cleared so that the next pump builds a fresh service, as after a real stop.
        service = null;
    }

    private void await(String what, long timeoutMs, BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms and pumps before each check, so intents sent from download threads are
        // delivered. Once the deadline passes it throws an AssertionError naming what it waited
        // for.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            pump();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    private Intent awaitBroadcast(String action, long id) throws InterruptedException {
        // A one-element array carries the match out of the lambda.
        Intent[] found = new Intent[1];
        await(action, 20000, () -> {
            for (Intent intent : broadcasts) {
                // An id below 0 accepts a broadcast for any download, which start needs because it
                // does not yet know the id.
                if (action.equals(intent.getAction()) && (id < 0 || intent.getLongExtra("DOWNLOAD_ID_PARAM", -1) == id)) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private void send(Intent intent) {
        new DownloadIntentFactory().startServiceSafely(intent);
    }

    private static SourceLink source() {
        SourceLink source = new SourceLink();
        source.url = "web_view";
        source.label = "http://page.example/";
        return source;
    }

    private long start(String name, String url) throws InterruptedException {
        // Cleared so that a reply from an earlier start cannot be taken for this one.
        broadcasts.clear();
        send(new DownloadIntentFactory().createStartIntent(DownloadService.class,
                DownloadIntentFactory.getDownloadPath(name), new RequestKey(url), source()));
        // The download id comes from the start reply, not from the request.
        Intent started = awaitBroadcast("DOWNLOAD_START_RESP", -1);
        assertEquals("SUCCESS", started.getStringExtra("RESPONSE_STATUS_PARAM"));
        return started.getLongExtra("DOWNLOAD_ID_PARAM", -1);
    }

    /** A row action of the downloads screen, as its menu sends it; returns the reply's status. */
    private String act(String action, long id) throws InterruptedException {
        broadcasts.clear();
        DownloadIntentFactory factory = new DownloadIntentFactory();
        send(factory.createDownloadIntent(action, DownloadIntentFactory.getDownloadRequest(id)));
        // The reply action swaps the suffix: DOWNLOAD_PAUSE_REQ is answered by DOWNLOAD_PAUSE_RESP
        // for the same id.
        return awaitBroadcast(action.replace("_REQ", "_RESP"), id).getStringExtra("RESPONSE_STATUS_PARAM");
    }

    private static DownloadTask task(long id) {
        return DownloadIntentFactory.getDownloadRequest(id);
    }

    private void awaitState(long id, int state, int errorCode) throws InterruptedException {
        await("task " + id + " in state " + state + "/" + errorCode, 20000, () -> {
            DownloadTask task = task(id);
            // An errorCode below 0 matches any code; a task that is not yet stored just keeps the
            // poll going.
            return task != null && task.state == state && (errorCode < 0 || task.errorCode == errorCode);
        });
    }

    private void awaitDone(File file, byte[] body) throws InterruptedException {
        // Polled because the file grows on disk. The length is compared first, so the file is read
        // in full only once it is long enough. The limit is 60 s.
        await(file.getName() + " complete (" + file.length() + " bytes)", 60000, () -> {
            try {
                return file.length() == body.length && java.util.Arrays.equals(body, Files.readAllBytes(file.toPath()));
            } catch (IOException e) {
                return false;
            }
        });
    }

    private static int count(String sql, long id) {
        try (Cursor row = DatabaseHelper.getInstance().getReadableDatabase().rawQuery(sql, new String[]{String.valueOf(id)})) {
            // 0 when the query returns no row.
            return row.moveToFirst() ? row.getInt(0) : 0;
        }
    }

    private static byte[] bytes(int size) {
        byte[] data = new byte[size];
        // Seeded with the size, so the same size always gives the same bytes and different sizes
        // give different bodies.
        new Random(size).nextBytes(data);
        return data;
    }

    /** The parameters the system hands a job when it starts it. */
    private static JobParameters jobParameters(int jobId) throws Exception {
        // The constructor with the job's fields; Robolectric adds one without parameters.
        java.lang.reflect.Constructor<?> ctor = java.util.Arrays.stream(JobParameters.class.getConstructors())
                .max(java.util.Comparator.comparingInt(java.lang.reflect.Constructor::getParameterCount)).get();
        // The widest constructor is used. Below, its ints and booleans are filled and every other
        // parameter stays null.
        Class<?>[] types = ctor.getParameterTypes();
        Object[] args = new Object[types.length];
        boolean idSet = false;
        for (int i = 0; i < types.length; i++) {
            // The first int is taken as the job id, later ints get 0 and booleans false: (int,
            // boolean, int) becomes (jobId, false, 0).
            if (types[i] == int.class) {
                args[i] = idSet ? 0 : jobId;
                idSet = true;
            } else if (types[i] == boolean.class) {
                args[i] = false;
            }
        }
        return (JobParameters) ctor.newInstance(args);
    }

    private static boolean hasNotification(int id) {
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow manager keeps posted notifications by id; null means nothing was posted under
        // that id.
        return shadowOf(manager).getNotification(id) != null;
    }

    @Test
    public void directFileIsDownloadedWithRowRepliesAndNotification() throws Exception {
        byte[] body = bytes(1024 * 1024);
        slow.body = body;
        long id = start("clip.mp4", slow.url("/clip.mp4"));
        // The row is written asynchronously, so it is polled rather than read once.
        await("download row", 10000, () -> count("SELECT COUNT(*) FROM download WHERE id = ?", id) == 1);

        assertNotNull(awaitBroadcast("DOWNLOAD_FINISHED_IND", id));
        assertArrayEquals(body, Files.readAllBytes(new File(downloadDir, "clip.mp4").toPath()));
        // The finish notification is expected under the download id plus 2000; the progress
        // notification in the ranged test uses id plus 1000.
        await("finish notification", 10000, () -> hasNotification((int) id + 2000));
    }

    @Test
    public void rangedDownloadKeepsItsPartsAcrossPauseAndResume() throws Exception {
        byte[] body = bytes(6 * 1024 * 1024);
        slow.body = body;
        long id = start("big.mp4", slow.url("/big.mp4"));
        // Waits until more than 512 KiB has gone out, so parts are still in flight when the pause
        // arrives.
        await("first bytes", 20000, () -> slow.sent.get() > 512 * 1024);
        await("progress notification", 10000, () -> hasNotification((int) id + 1000));

        assertEquals("SUCCESS", act("DOWNLOAD_PAUSE_REQ", id));
        // Waits for state 2, the state this test expects after pausing; -1 accepts any error code.
        awaitState(id, 2, -1);
        // Three part rows are expected, one per allowed connection.
        await("parts stored", 10000, () -> count("SELECT COUNT(*) FROM download_parts WHERE id = ?", id) == 3);
        // The first ranged request must be a one-byte probe from offset 0.
        assertEquals("bytes=0-0", slow.ranges.get(0));
        // Ranges recorded after this index belong to the resume.
        int before = slow.ranges.size();

        assertEquals("SUCCESS", act("DOWNLOAD_RESUME_REQ", id));
        awaitDone(new File(downloadDir, "big.mp4"), body);
        List<String> resumed = new ArrayList<>(slow.ranges.subList(before, slow.ranges.size()));
        assertTrue(resumed.size() >= 3);
        // The probe may be sent again. Any other range starting at 0 would be a part started over.
        resumed.remove("bytes=0-0");
        for (String range : resumed) {
            assertFalse("part resumed from its start: " + range, range.startsWith("bytes=0-"));
        }
    }

    @Test
    public void serverWithoutRangesIsDownloadedOverOneConnection() throws Exception {
        byte[] body = bytes(3 * 1024 * 1024);
        slow.body = body;
        // With ranges ignored, every request gets a 200 with the whole body; delayMs 0 sends it
        // without pauses.
        slow.answerRanges = false;
        slow.delayMs = 0;
        long id = start("whole.mp4", slow.url("/whole.mp4"));
        awaitBroadcast("DOWNLOAD_FINISHED_IND", id);
        assertArrayEquals(body, Files.readAllBytes(new File(downloadDir, "whole.mp4").toPath()));
        // No part rows are expected when the server does not answer ranges.
        assertEquals(0, count("SELECT COUNT(*) FROM download_parts WHERE id = ?", id));
    }

    @Test
    public void httpErrorsBecomeTheDownloadsErrorCodes() throws Exception {
        long missing = start("missing.mp4", server.url("/missing.mp4"));
        // The path was never served, so this download is expected to end in state 4 with code
        // 2002; the 403 below gives code 1002.
        awaitState(missing, 4, 2002);
        server.serve("/forbidden.mp4", 403, "text/plain", new byte[]{1});
        long forbidden = start("forbidden.mp4", server.url("/forbidden.mp4"));
        awaitState(forbidden, 4, 1002);
        await("error notification", 10000, () -> hasNotification((int) forbidden + 2000));
    }

    @Test
    public void queueRunsNoMoreThanTheActiveLimit() throws Exception {
        // Only one active download is allowed, so the second start has to wait in the queue.
        AppSettings.preferences.putString2("downloadMaxActiveDownloads", "1");
        byte[] body = bytes(2 * 1024 * 1024);
        slow.body = body;
        long first = start("one.mp4", slow.url("/one.mp4"));
        long second = start("two.mp4", slow.url("/two.mp4"));
        awaitState(first, 1, -1);
        // Checked once the first download is running, before it finishes and frees the slot.
        assertTrue(task(second).isQueued());
        awaitDone(new File(downloadDir, "one.mp4"), body);
        // The queued download must still complete afterwards; it has the same 2 MiB body, since
        // bytes repeats for equal sizes.
        awaitDone(new File(downloadDir, "two.mp4"), body);
    }

    @Test
    public void restartRetriesAFailedDownloadAndRemoveDeletesFileAndRow() throws Exception {
        // The path is not served yet, so this download fails; serving it afterwards lets the
        // restart succeed.
        long failed = start("late.mp4", server.url("/late.mp4"));
        awaitState(failed, 4, 2002);
        byte[] body = bytes(100_000);
        server.serve("/late.mp4", "video/mp4", body);
        assertEquals("SUCCESS", act("DOWNLOAD_RESTART_REQ", failed));
        awaitDone(new File(downloadDir, "late.mp4"), body);

        slow.body = bytes(4 * 1024 * 1024);
        long running = start("gone.mp4", slow.url("/gone.mp4"));
        // Removed while still downloading, after more than 256 KiB has gone out.
        await("first bytes", 20000, () -> slow.sent.get() > 256 * 1024);
        assertEquals("SUCCESS", act("DOWNLOAD_REMOVE_REQ", running));
        awaitBroadcast("DOWNLOAD_FILES_REMOVED", -1);
        await("file deleted", 10000, () -> !new File(downloadDir, "gone.mp4").exists());
        await("row deleted", 10000, () -> count("SELECT COUNT(*) FROM download WHERE id = ?", running) == 0);
    }

    @Test
    public void lostConnectionStopsDownloadsAndTheJobResumesThem() throws Exception {
        byte[] body = bytes(5 * 1024 * 1024);
        slow.body = body;
        long id = start("net.mp4", slow.url("/net.mp4"));
        await("first bytes", 20000, () -> slow.sent.get() > 256 * 1024);

        // Both networks go down before the connectivity broadcast, so the receiver finds no
        // connection.
        setWifi(false);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        awaitState(id, 4, 2004);
        // The service has to stop once nothing runs, before the job is started.
        awaitServiceStopped();
        JobScheduler jobs = (JobScheduler) app().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // A job under OnConnectionAvailableJob.jobId must be pending after the loss.
        JobInfo job = jobs.getPendingJob(OnConnectionAvailableJob.jobId);
        assertNotNull(job);

        setWifi(true);
        // The job is run by hand, with parameters carrying its id, once the network is back.
        Robolectric.buildService(OnConnectionAvailableJob.class).create().get().onStartJob(jobParameters(OnConnectionAvailableJob.jobId));
        awaitDone(new File(downloadDir, "net.mp4"), body);
    }

    @Test
    public void lowBatteryStopsDownloadsAndTheChargingJobResumesThem() throws Exception {
        byte[] body = bytes(5 * 1024 * 1024);
        slow.body = body;
        long id = start("power.mp4", slow.url("/power.mp4"));
        await("first bytes", 20000, () -> slow.sent.get() > 256 * 1024);

        // Level 5 of 100, and plugged 0 means no charger.
        battery(5, 0);
        app().sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        awaitState(id, 4, 2005);
        awaitServiceStopped();
        JobScheduler jobs = (JobScheduler) app().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The id of the first pending job is passed to the charging job.
        JobInfo scheduled = jobs.getAllPendingJobs().get(0);

        battery(60, BatteryManager.BATTERY_PLUGGED_AC);
        OnBatteryChargedJob charging = Robolectric.buildService(OnBatteryChargedJob.class).create().get();
        charging.onStartJob(jobParameters(scheduled.getId()));
        awaitDone(new File(downloadDir, "power.mp4"), body);
        awaitServiceStopped();
        // After the download completes, the job is expected to report itself finished.
        await("charging job finished", 10000, () -> shadowOf(charging).getIsJobFinished());
    }

    @Test
    public void storedDownloadResumesWhenTheApplicationStarts() throws Exception {
        byte[] body = bytes(2 * 1024 * 1024);
        server.serve("/stored.mp4", "video/mp4", body);
        File file = new File(downloadDir, "stored.mp4");
        // The first 1100 KiB of the 2 MiB body is already on disk; the rest must be fetched into
        // the same file.
        Files.write(file.toPath(), java.util.Arrays.copyOf(body, 1100 * 1024));
        DownloadTask stored = new DownloadTask(file.getAbsolutePath(), new RequestKey(server.url("/stored.mp4")), "web_view");
        ServiceLocator.getDownloadStore().add(stored);
        // The task is stored with status 1 before onEnterForeground, which must pick it up.
        ServiceLocator.getDownloadStore().setStatus(1, stored.id);

        ((MyApplication) app()).onEnterForeground();
        awaitDone(file, body);
    }

    @Test
    public void hlsSegmentsAreDownloadedAndJoined() throws Exception {
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        // A media playlist whose segment URIs are relative to /hls/.
        StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:0\n");
        for (int i = 0; i < 3; i++) {
            // Sizes 40000, 40001 and 40002 give each segment distinct content, so the joined file
            // also shows their order.
            byte[] segment = bytes(40_000 + i);
            server.serve("/hls/seg" + i + ".ts", "video/mp2t", segment);
            joined.write(segment);
            playlist.append("#EXTINF:4.0,\nseg").append(i).append(".ts\n");
        }
        playlist.append("#EXT-X-ENDLIST\n");
        server.serve("/hls/media.m3u8", "application/vnd.apple.mpegurl", playlist.toString());
        String url = server.url("/hls/media.m3u8");
        MediaTrack track = new MediaTrack(new Rendition(-1, null, null, null, url), 2, true, "avc1.42c01e",
                640, 360, 800000, null, null, null, null);

        broadcasts.clear();
        new DownloadIntentFactory().startM3u8Download(DownloadService.class, "show.mp4", new RequestKey(url),
                Collections.singletonList(track), source());
        long id = awaitBroadcast("DOWNLOAD_START_RESP", -1).getLongExtra("DOWNLOAD_ID_PARAM", -1);
        awaitBroadcast("DOWNLOAD_FINISHED_IND", id);

        // Only the output name's prefix is fixed, so files starting with "show" are searched, and
        // exactly one is expected.
        File[] outputs = downloadDir.listFiles((dir, name) -> name.startsWith("show") && new File(dir, name).isFile());
        assertNotNull(outputs);
        assertEquals(1, outputs.length);
        assertArrayEquals(joined.toByteArray(), Files.readAllBytes(outputs[0].toPath()));
    }

    @Test
    public void dashSegmentsOfVideoAndAudioAreWrittenAsAPlaylistFolder() throws Exception {
        StringBuilder mpd = new StringBuilder("<?xml version=\"1.0\"?>\n<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\""
                + " mediaPresentationDuration=\"PT4S\" minBufferTime=\"PT2S\" profiles=\"urn:mpeg:dash:profile:isoff-live:2011\">\n<Period id=\"0\" duration=\"PT4S\">\n");
        for (String kind : new String[]{"v", "a"}) {
            mpd.append(kind.equals("v")
                    ? "<AdaptationSet mimeType=\"video/mp4\" contentType=\"video\"><Representation id=\"v\" bandwidth=\"500000\" width=\"640\" height=\"360\" codecs=\"avc1.42c01e\">"
                    : "<AdaptationSet mimeType=\"audio/mp4\" contentType=\"audio\" lang=\"en\"><Representation id=\"a\" bandwidth=\"64000\" codecs=\"mp4a.40.2\" audioSamplingRate=\"44100\">");
            // Segment URLs are relative to /dash/; each kind has one init file and two media
            // segments.
            mpd.append("<SegmentList timescale=\"1\" duration=\"2\"><Initialization sourceURL=\"").append(kind).append("_init.mp4\"/>");
            // Seeded from the kind's first character, so the video and audio init files differ.
            server.serve("/dash/" + kind + "_init.mp4", "video/mp4", bytes(1000 + kind.charAt(0)));
            for (int i = 1; i <= 2; i++) {
                server.serve("/dash/" + kind + i + ".m4s", "video/iso.segment", bytes(20_000 + i + kind.charAt(0)));
                mpd.append("<SegmentURL media=\"").append(kind).append(i).append(".m4s\"/>");
            }
            mpd.append("</SegmentList></Representation></AdaptationSet>\n");
        }
        mpd.append("</Period>\n</MPD>\n");
        server.serve("/dash/stream.mpd", "application/dash+xml", mpd.toString());
        String url = server.url("/dash/stream.mpd");
        // The manifest is fetched and parsed from the served MPD before it is split into tracks.
        c2.FilterConfig manifest = b8.ConfigWrapper.fetch(new app.extractor.SiteExtractor(16), new RequestKey(url)).manifest;
        // The tracks as a tab's quality dialog lists them.
        List tracks = app.util.ManifestUtils.extractStreams(manifest, null);

        broadcasts.clear();
        new DownloadIntentFactory().startMpegDashDownload(DownloadService.class, "talk.mp4", new RequestKey(url), tracks, source());
        long id = awaitBroadcast("DOWNLOAD_START_RESP", -1).getLongExtra("DOWNLOAD_ID_PARAM", -1);
        awaitBroadcast("DOWNLOAD_FINISHED_IND", id);

        // The DASH output is a folder named after the download with .mpd, holding the written
        // playlist and one segment folder per kind.
        File folder = new File(downloadDir, "talk.mpd");
        String written = new String(Files.readAllBytes(new File(folder, app.download6.SegmentFiles.mpdPlaylistName).toPath()));
        assertTrue(written, written.contains("<AdaptationSet mimeType=\"video/mp4\" codecs=\"avc1.42c01e\">"));
        assertTrue(written, written.contains("<AdaptationSet mimeType=\"audio/mp4\" codecs=\"mp4a.40.2\">"));
        // Three files in each folder: the init segment and the two media segments.
        assertEquals(3, new File(folder, "video_segments").list().length);
        assertEquals(3, new File(folder, "audio_segments").list().length);
    }
}
