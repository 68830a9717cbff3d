package valnonix.apps.vd;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import app.browser2.BrowserViewContainer;
import app.main.MasterFragment;
import settings2.AppSettings;
import testing.LocalServer;
import valnonix.apps.vd.activity.MasterActivity;
import valnonix.apps.vd.downloadmanager.service.DownloadService;

@RunWith(RobolectricTestRunner.class)
public class ScratchWalk {
    ServiceController<DownloadService> service;
    int startId = 1;

    void pump() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            System.out.println("WALK service intent: " + next.getAction());
            if (next.getComponent() != null && next.getComponent().getClassName().equals(DownloadService.class.getName())) {
                if (service == null) service = Robolectric.buildService(DownloadService.class).create();
                service.get().onStartCommand(next, 0, startId++);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(" | ").append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }
    static String texts(View v) { StringBuilder b = new StringBuilder(); texts(v, b); return b.toString(); }

    @Test
    public void walk() throws Exception {
        LocalServer server = new LocalServer();
        byte[] video = new byte[200_000];
        for (int i = 0; i < video.length; i++) video[i] = (byte) i;
        server.serve("/clip.mp4", "video/mp4", video);
        server.serve("/page.html", "text/html", "<html><head><title>Clip page</title></head><body><video src=\"/clip.mp4\"></video></body></html>");
        MasterActivity activity = Robolectric.buildActivity(MasterActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Start.idle();
        System.out.println("WALK first screen: " + activity.contentFragment.getClass().getSimpleName());
        activity.findViewById(R.id.acceptButton).performClick();
        Start.idle();
        MasterFragment master = (MasterFragment) activity.contentFragment;
        BrowserViewContainer browser = (BrowserViewContainer) master.browserView.delegate;
        System.out.println("WALK main: " + master.getClass().getSimpleName() + " view=" + master.currentView);
        String page = server.url("/page.html");
        browser.tabManager.getCurrentTab().urlEdit.setText(page);
        browser.tabManager.getCurrentTab().urlEdit.submit();
        Start.idle();
        WebView web = browser.tabManager.getCurrentTab().getWebView();
        System.out.println("WALK loaded url: " + shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageStarted(web, page, null);
        shadowOf(web).getWebViewClient().doUpdateVisitedHistory(web, page, false);
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        shadowOf(web).getWebViewClient().shouldInterceptRequest(web, request(server.url("/clip.mp4")));
        for (int i = 0; i < 150 && browser.tabManager.getCurrentTab().delegate.getMediaCount() == 0; i++) { Thread.sleep(20); Start.idle(); }
        System.out.println("WALK media found: " + browser.tabManager.getCurrentTab().delegate.getMediaCount());
        View fab = (View) browser.downloadFabController.target;
        System.out.println("WALK fab visible: " + (fab.getVisibility() == View.VISIBLE));
        fab.performClick();
        Start.idle();
        System.out.println("WALK dialog after fab: " + (org.robolectric.shadows.ShadowDialog.getLatestDialog() == null ? null : texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView())));
        File dir = new File(AppSettings.getDownloadDirectory());
        File done = null;
        for (int i = 0; i < 500 && done == null; i++) {
            pump();
            File[] files = dir.listFiles();
            if (files != null) for (File f : files) if (f.length() == video.length) done = f;
            Thread.sleep(20);
        }
        System.out.println("WALK downloaded: " + done + " in " + dir + " list=" + java.util.Arrays.toString(dir.listFiles()));
        for (int i = 0; i < 50; i++) { pump(); Thread.sleep(20); }
        master.showView(master.downloadView);
        Start.idle();
        System.out.println("WALK downloads view: " + texts(master.container));
        master.showView(master.fileView);
        Start.idle(); Thread.sleep(500); Start.idle();
        System.out.println("WALK files view: " + texts(master.container));
        master.showView(master.browserView);
        Start.idle();
        browser.accept(R.id.addRemoveBookmark);
        Start.idle();
        System.out.println("WALK bookmarks: " + app.browser5.ServiceLocator.getPreferences().getBookmarks());
    }
}
