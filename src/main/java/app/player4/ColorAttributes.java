/*
 * Collects static helpers used by the player and browser code: reading content URIs and files,
 * sorting video request URLs into site kinds, stepping system volume and loudness boost for the
 * player view, orientation and system bar handling, font-family XML parsing, a local broadcast
 * registry, recursive JSON lookups and time formatting. Instances are tree nodes whose members
 * return empty defaults (no name, no URI, not ready, no children) until a subclass overrides them;
 * isCachedDirectoryValid, contains, compareTo and parseSubtitleText read nodes only through those
 * overridable methods. adjustVolume reads and writes the static boost level and loudness enhancer
 * held by VideoPlayerActivity, so player state lives there and not here. registerLocalReceiver,
 * unregisterLocalReceiver and sendLocalBroadcast all lock the same map of one manager instance and
 * keep its per-receiver and per-action entry lists in step.
 */
package app.player4;

import app.media.files.FilePaths;

import app.logging.BrowserUtils;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.media.session.u_2;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.util.Xml;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import b8.d0_2;

import app.util.c0_2;
import app.util.y_2;

import com.google.android.gms.internal.ads.iz0;
import com.google.android.gms.internal.ads.kd1;
import com.google.android.gms.internal.ads.nz0;
import com.google.android.gms.internal.ads.sg1;
import com.google.android.gms.internal.ads.wm1;
import com.google.android.gms.internal.measurement.s4_2;


import app.executor.k0_2;

import h0.e_2;
import h0.g_2;
import h0.h_2;
import h0.i_2;

import h8.m_2;
import h8.o_2;

import i0.r_2;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;

import le.j_2;
import le.p_2;
import le.s0_2;

import m.f0_2;
import m.s_2;

import me.q_2;

import valnonix.apps.libcommon.mediaplayer.activity.VideoPlayerActivity;
import valnonix.apps.libcommon.mediaplayer.activity.internal.CustomPlayerView;
import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import u.k_2;
import u.l_2;

import u0.n_2;

import u1.x_2;

import app.model.TaskRef;
import app.bookmarks2.ShortcutItem;
import text.StringUtils;
import app.video.sites.VideoSiteType;
import app.video.BlankVideoUrls;
import app.video.parsing.RumbleLiveConstants;
import app.hosts.video.VideoHostLists;
import app.hosts.VideoSiteFilters;
import app.sites.eporner.EpornerDomains;
import app.sites.eporner.EpornerException;
import app.stub.StubVideoConfig;
import hj.CacheEntry;
import components.AppComponents;
import diskspace.DiskSpace;
import fembed.FembedUrls;
import fetch.BatchFetchList;
import storage.StorageRoots;
import filetransfer.TransferException;

/**
 * Besides the static helpers, subclasses override the node members below; isCachedDirectoryValid
 * and parseSubtitleText depend on getName, getLastModified, isReady, createError and
 * createErrorWithCause.
 */
@SuppressWarnings("deprecation")
public abstract class ColorAttributes extends tree.BaseNode {

    /**
     * Reflective handle to PopupWindow.setWindowLayoutType, used by setWindowLayoutType only below
     * API 23; stays null when the lookup fails.
     */
    public static Method windowLayoutTypeMethod;
    /**
     * Set after the first lookup attempt, successful or not, so the reflective search runs at most
     * once per process.
     */
    public static boolean windowLayoutTypeChecked;

    /**
     * Reflective handle to the private PopupWindow overlap-anchor field, used by setOverlapAnchor
     * below API 23; null when the field could not be found.
     */
    public static Field overlapAnchorField;
    /**
     * Set after the first field lookup, even a failed one, so a missing field is not searched for
     * again on every call.
     */
    public static boolean overlapAnchorChecked;

    /**
     * Null until initTutorialPreferences runs; callers reading it must make that call first.
     */
    public static SharedPreferences tutorialPreferences = null;

    public static final int DEFAULT_FLAGS = 0;


    /**
     * For a content URI the resolver's DISPLAY_NAME column is used; otherwise, or when the query
     * yields nothing, the last path segment is used. The extension is then stripped. Any exception
     * is printed and the name found so far is returned, which may be null, for example when the
     * URI has no path.
     */
    public static String getDisplayName(Context context, Uri uri) {
        String name = null;
        try {
            if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                String[] projection = { MediaStore.MediaColumns.DISPLAY_NAME };

                try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        final int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME);
                        if (columnIndex > -1) {
                            name = cursor.getString(columnIndex);
                        }
                    }
                }
            }

            // Fallback: text after the last slash, e.g. "/a/b/clip.mp4" gives "clip.mp4"; a path
            // without a slash is used whole.
            if (name == null) {
                final String fileName = uri.getPath();
                final int lastIndexOfSlash = fileName.lastIndexOf('/');
                if (lastIndexOfSlash != -1) {
                    name = fileName.substring(lastIndexOfSlash + 1);
                } else {
                    name = fileName;
                }
            }

            //noinspection ConstantConditions
            if (name.indexOf(".") > 0) {
                // Only a dot after the first character counts, and the cut is at the last dot, so
                // "a.b.mp4" becomes "a.b" while ".nomedia" is left whole.
                name = name.substring(0, name.lastIndexOf("."));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    public static iz0 wrapAdResponse(nz0 response) {
        return new iz0(response);
    }

    /**
     * A dimension value is converted to pixels by getDimension and truncated toward zero; any
     * other type is read as a plain integer, with 0 when absent.
     */
    public static int getDimensionOrInt(TypedArray typedArray, int index, TypedValue typedValue) {
        typedArray.getValue(index, typedValue);
        if (typedValue.type == TypedValue.TYPE_DIMENSION) {
            return (int) typedArray.getDimension(index, 0);
        } else {
            return typedArray.getInt(index, 0);
        }
    }

    /**
     * Tests run in a fixed order and the first match wins, so a URL fitting two patterns gets the
     * earlier kind. The URL is parsed first; a malformed one is logged and yields UNKNOWN, as does
     * a URL matching no test.
     */
    public static VideoSiteType detectSiteType(String url) {
        try {
            URL urlObj = new URL(url);
            // reading these fields loads the site classes in the original order of use
            List instagramHosts = BatchFetchList.webHosts;
            List rumbleHosts = RumbleLiveConstants.LIVE_HLS_MARKERS;
            List vimeoHosts = VideoHostLists.vimeoHosts;
            List epornerHosts = EpornerDomains.hosts;
            List noodleHosts = VideoSiteFilters.primaryHosts;
            CacheEntry okruConfig = StubVideoConfig.placeholderSource;
            // The first kind accepts two request shapes: a query marker together with one of the
            // web hosts, or an API media info path whose host ends with one of the API hosts.
            if (   (url.contains("__a=1&__d=dis") && StringUtils.matchesAny(url, BatchFetchList.webHosts))
                || (url.contains("/api/v1/media/") && url.contains("/info/") && StringUtils.endsWithAny(BrowserUtils.getUrlHost(url), BatchFetchList.apiHosts))) {
                return VideoSiteType.INSTAGRAM;
            } else if (urlObj.getHost().endsWith("rumble.com") && url.contains("/embedJS/u3/?request=video")) {
                return VideoSiteType.RUMBLE;
            } else if (urlObj.getHost().endsWith("player.vimeo.com") && urlObj.getPath().contains("/config")) {
                return VideoSiteType.VIMEO;
            } else if (urlObj.getHost().endsWith("eporner.com") && urlObj.getPath().startsWith("/xhr/video/")) {
                return VideoSiteType.EPRNER;
            } else if (url.contains("noodlemagazine.com/playlist/")) {
                return VideoSiteType.NOODLE;
            } else if (FembedUrls.isFembedUrl(urlObj)) {
                return VideoSiteType.FEMBED;
            } else if (url.contains("my.mail.ru/+/video/meta/")) {
                return VideoSiteType.MARU;
            } else if (url.indexOf("ok.ru/videoembed/") != -1
                        && (url.indexOf('?') == -1 || url.indexOf("ok.ru/videoembed/") < url.indexOf('?'))
                       ) {
                // Matches only when the embed marker appears before any '?', so the same text
                // inside a query string, e.g. "?next=ok.ru/videoembed/1", does not count.
                return VideoSiteType.OKRU;
            } else if (url.contains("piroplay.xyz/cdn/hls/") && url.contains("/master.txt")) {
                return VideoSiteType.PIRO_PLAY;
            } else if (url.contains("playembeds.com/cdn/hls/") && url.contains("/master.txt")) {
                return VideoSiteType.PLAY_EMBEDS;
            } else if (StringUtils.isHtml5PlayerSite(urlObj)) {
                return VideoSiteType.HTML5_PLAYER_1_SITE;
            } else {
                // The last checks inspect path and query; getQuery returns null when the URL has
                // none, hence the isNotEmpty guard before contains.
                String urlQuery = urlObj.getQuery();
                if (urlObj.getPath().contains("/player_config_json") && StringUtils.isNotEmpty(urlQuery) && urlQuery.contains("vid=")) {
                    return VideoSiteType.HTML5_PLAYER_2_SITE;
                } else {
                    d2.ExtraEntry fluidPlayerConfig = BlankVideoUrls.lock;
                    urlQuery = urlObj.getQuery();
                    if (urlObj.getPath().contains("/applyVideo.php") && StringUtils.isNotEmpty(urlQuery) && urlQuery.contains("data=")) {
                        return VideoSiteType.FLUID_PLAYER_SITE;
                    }
                }
            }
        } catch (MalformedURLException e) {
            BrowserUtils.logThrowable(e);
        }

        return VideoSiteType.UNKNOWN;
    }

    /**
     * Returns the default album folder under the first storage root that contains the path, or
     * null when none does. When roots nest, their list order decides which one wins.
     */
    public static File findAlbumDirectory(String path) {
        for (String dir : (ArrayList<String>) ((StorageRoots) AppComponents.getInstance().storageRoots).roots) {
            File root = new File(dir);
            if (FilePaths.relativePath(root, new File(path)) != null) { // path lies under this root
                return new File(new File(root, StringUtils.getStringResource(R.string.applicationDefaultAlbumName_Selector))
                                        .getAbsolutePath());
            }
        }
        return null;
    }

    /**
     * Elements that are not strings are skipped without error, so ["a", 1, "b"] gives [a, b] and
     * the list can be shorter than the array.
     */
    public static ArrayList jsonArrayToStrings(JSONArray array) throws JSONException {
        ArrayList strings = new ArrayList(array.length());
        for (int i = 0; i < array.length(); i++) {
            Object obj = array.get(i);
            if (obj instanceof String) {
                strings.add((String) obj);
            }
        }
        return strings;
    }

    /**
     * Names follow ".font<pid>-<tid>-<n>" with n from 0 to 99; createNewFile returns false for an
     * existing file, so the next n is tried. Returns null when there is no cache directory or all
     * 100 names fail; IO errors count as a failed attempt.
     */
    public static File createTempFontFile(Context context) {
        File cacheDirectory = context.getCacheDir();
        if (cacheDirectory == null) {
            return null;
        } else {
            int pid = android.os.Process.myPid();
            int tid = android.os.Process.myTid();
            String fileName = ".font" + pid + "-" + tid + "-";
            for (int i = 0; i < 100; i++) {
                File tempFile = new File(cacheDirectory, fileName + i);
                try {
                    if (tempFile.createNewFile()) {
                        return tempFile;
                    }
                } catch (IOException ignored) {}
            }

            return null;
        }
    }

    /**
     * On API 30+ devices of one vendor, reflection reads that vendor's media volume interval; when
     * it is below 10, volumes are reported in steps of fine volume divided by the interval, with
     * the maximum fixed at 150 / interval. Example: interval 5 and fine volume 75 give current 15
     * of maximum 30. Any failed reflection, non-integer result or interval of 10 or more uses the
     * standard music stream values instead.
     */
    public static int getSystemVolume(Context context, boolean max, AudioManager audioManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
            try {
                Class<?> soundAssistantManagerClass = Class.forName("com.samsung.android.media.SemSoundAssistantManager");

                Constructor<?> managerConstructor = soundAssistantManagerClass.getConstructor(Context.class);
                Method getIntervalMethod = soundAssistantManagerClass.getDeclaredMethod("getMediaVolumeInterval");
                Object managerInstance = managerConstructor.newInstance(context);

                Object intervalObj = getIntervalMethod.invoke(managerInstance);
                if (!(intervalObj instanceof Integer)) return useDefaultAudioManager(max, audioManager);

                int interval = (int) intervalObj;
                if (interval < 10) {
                    Method getFineVolumeMethod = AudioManager.class.getDeclaredMethod("semGetFineVolume", int.class);

                    Object volumeObj = getFineVolumeMethod.invoke(audioManager, AudioManager.STREAM_MUSIC);
                    if (!(volumeObj instanceof Integer)) return useDefaultAudioManager(max, audioManager);

                    if (max) {
                        return 150 / interval;
                    } else {
                        return (int) volumeObj / interval;
                    }
                } else {
                    return useDefaultAudioManager(max, audioManager);
                }
            } catch (Exception ignored) {
                return useDefaultAudioManager(max, audioManager);
            }
        } else {
            return useDefaultAudioManager(max, audioManager);
        }
    }

    /**
     * Plain music stream index: the maximum when max is set, else the current level.
     */
    private static int useDefaultAudioManager(boolean max, AudioManager audioManager) {
        if (max) {
            return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        } else {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
    }

    /**
     * Opens the store only on the first call; later calls keep the existing instance.
     */
    public static void initTutorialPreferences() {
        if (tutorialPreferences == null) {
            tutorialPreferences = MyApplication.getInstance().getSharedPreferences("AppTutorial", Context.MODE_PRIVATE);
        }
    }

    /**
     * Requires API 26+ and the picture-in-picture feature, and is false on devices reporting the
     * vendor TV feature, which is checked first.
     */
    public static boolean isPictureInPictureSupported(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return !packageManager.hasSystemFeature("amazon.hardware.fire_tv") &&
               Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
               packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    /**
     * Null, finishing and destroyed activities all count as not alive.
     */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * A cached directory matches the node only when the node exists, the file is a directory, and
     * both modification time (exact equality) and name agree.
     */
    public static boolean isCachedDirectoryValid(ColorAttributes rootDirectory, File cachedFile) {
        return rootDirectory.isReady() &&
               cachedFile.isDirectory() &&
               cachedFile.lastModified() == rootDirectory.getLastModified() &&
               cachedFile.getName().equals(rootDirectory.getName());
    }

    /**
     * Television UI mode or the vendor TV feature always count. Below API 30 a device also counts
     * when it lacks a touchscreen, has HDMI-CEC, or reports a listed manufacturer; from API 30
     * those hints are not used.
     */
    public static boolean isTvDevice(Context context) {
        PackageManager packageManager = context.getPackageManager();
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) ||
                packageManager.hasSystemFeature("amazon.hardware.fire_tv") ||
                (
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.R
                    &&
                    (
                        !packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN) ||
                        packageManager.hasSystemFeature(PackageManager.FEATURE_HDMI_CEC) ||
                        Build.MANUFACTURER.equalsIgnoreCase("zidoo")
                    )
                );
    }

    /**
     * Null becomes the empty string; the English locale keeps case mapping independent of the
     * device language, which affects letters such as the Turkish dotted I.
     */
    public static String toLowerCaseEnglish(String str) {
        return str != null ? str.toLowerCase(Locale.ENGLISH) : "";
    }

    /**
     * -1 marks an unknown value, leaving the key absent from the format rather than storing -1.
     */
    public static void setIntegerIfSet(MediaFormat format, String key, int value) {
        if (value != -1) {
            format.setInteger(key, value);
        }
    }

    /**
     * Maps the whole content read-only into memory. The mapping stays valid after the stream and
     * descriptor are closed by the try blocks, as mapped buffers do not depend on their channel. A
     * null descriptor or any IOException gives null.
     */
    public static MappedByteBuffer mapUriToBuffer(Context context, Uri uri) {
        try (ParcelFileDescriptor pfd = r_2.a(context.getContentResolver(), uri, "r", null)) {
            // Check that we've got a valid FileDescriptor
            if (pfd == null) {
                return null;
            }
            try (FileInputStream inputStream = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel fileChannel = inputStream.getChannel();
                long size = fileChannel.size();
                return fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, size);
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Prepares a looper for the calling thread only when it has none, then reads it again so the
     * returned looper is the one now bound to this thread. Synchronized on the class, so
     * concurrent calls run one at a time.
     */
    public static synchronized Looper getOrPrepareLooper() {
        Looper myLooper = Looper.myLooper();
        if (myLooper == null) {
            Looper.prepare();
        }

        myLooper = Looper.myLooper();
        if (myLooper == null) {
            throw new RuntimeException("Can't create looper for thread " + Thread.currentThread());
        } else {
            return myLooper;
        }
    }

    public static String normalizeString(String value) {
        return toLowerCaseEnglish(value).trim();
    }

    /**
     * Reads a font-family resource in one of two forms: a provider request when authority, package
     * and query are all present, or a list of font entries otherwise. Event types follow
     * XmlPullParser: 1 is END_DOCUMENT, 2 START_TAG, 3 END_TAG. Each font attribute is looked up
     * at a first index and falls back to a second one when absent; weight defaults to 400 and
     * italic is true only when the value is 1.
     */
    public static h0.f_2 parseFontFamily(XmlResourceParser parser, Resources resources) throws IOException, XmlPullParserException {
        int type;
        do {
            type = parser.next();
        } while(type != 2 && type != 1);

        // Reaching the end of the document before any start tag means the resource is empty or not
        // XML content.
        if (type != 2) {
            throw new XmlPullParserException("No start tag found");
        } else {
            parser.require(2, (String)null, "font-family");
            if (parser.getName().equals("font-family")) {
                TypedArray array = resources.obtainAttributes(Xml.asAttributeSet(parser), d0.a_2.b);
                String authority = array.getString(0);
                String providerPackage = array.getString(4);
                String query = array.getString(5);
                int certsId = array.getResourceId(1, 0);
                int strategy = array.getInteger(2, 1);
                int timeoutMs = array.getInteger(3, 500);
                String variationSettings = array.getString(6);
                array.recycle();
                // Provider form: the element's children are skipped up to its end tag, then
                // certificates are loaded from the referenced array, which may be empty.
                if (authority != null && providerPackage != null && query != null) {
                    while(parser.next() != 3) {
                        skipElement(parser);
                    }

                    List<List<byte[]>> certs = readByteArrayList(resources, certsId);
                    return new i_2(new s_2(authority, providerPackage, query, certs), strategy, timeoutMs, variationSettings);
                } else {
                    // Local form: each font child becomes an entry; other child elements are
                    // skipped whole so their contents are not misread as fonts.
                    List<h_2> fonts = new ArrayList<>();

                    while(parser.next() != 3) {
                        if (parser.getEventType() == 2) {
                            if (parser.getName().equals("font")) {
                                TypedArray fontArray = resources.obtainAttributes(Xml.asAttributeSet(parser), d0.a_2.c);
                                int weightAttr = 8;
                                if (!fontArray.hasValue(weightAttr)) {
                                    weightAttr = 1;
                                }

                                int weight = fontArray.getInt(weightAttr, 400);
                                int italicAttr = fontArray.hasValue(6) ? 6 : 2;
                                boolean isItalic = 1 == fontArray.getInt(italicAttr, 0);
                                int ttcAttr = 9;
                                if (!fontArray.hasValue(ttcAttr)) {
                                    ttcAttr = 3;
                                }

                                int varAttr = 7;
                                if (!fontArray.hasValue(varAttr)) {
                                    varAttr = 4;
                                }

                                String variationSettings2 = fontArray.getString(varAttr);
                                int ttcIndex = fontArray.getInt(ttcAttr, 0);
                                int fontAttr = fontArray.hasValue(5) ? 5 : 0;

                                int fileResourceId = fontArray.getResourceId(fontAttr, 0);
                                String path = fontArray.getString(fontAttr);
                                fontArray.recycle();

                                // Consumes anything nested inside the font element so the outer
                                // loop resumes at the next sibling.
                                while(parser.next() != 3) {
                                    skipElement(parser);
                                }

                                fonts.add(new h_2(weight, ttcIndex, fileResourceId, path, variationSettings2, isItalic));
                            } else {
                                skipElement(parser);
                            }
                        }
                    }

                    if (!fonts.isEmpty()) {
                        // An empty family, with no font children, yields null rather than an empty
                        // family object.
                        return new g_2((h_2[])fonts.toArray(new h_2[0]));
                    } else {
                        return null;
                    }
                }
            } else {
                // A root that is not font-family is skipped entirely and null returned.
                skipElement(parser);
                return null;
            }
        }
    }

    /**
     * Two regimes: below the maximum, the system music stream is stepped; at the maximum, presses
     * move a boost level from 0 to 10 applied through the loudness enhancer. Any pending hide of
     * the controls is cancelled first and reposted at the end when requested, so repeated presses
     * keep them visible.
     */
    public static void adjustVolume(Context context, AudioManager audioManager, CustomPlayerView playerView, boolean up, boolean amplify, boolean autoHideControllerNeeded) {
        playerView.removeCallbacks(playerView.hideRunnable);
        final int oldSystemVolume = getSystemVolume(context, false, audioManager);
        final int maxSystemVolume = getSystemVolume(context, true, audioManager);
        // Speaker icon state: on unless the volume is 0; the system branch recomputes it after
        // stepping.
        boolean s = oldSystemVolume != 0; // speaker icon

        if (oldSystemVolume != maxSystemVolume) {
            // Leaving the maximum resets the boost, so boost only ever stacks on top of full
            // system volume.
            VideoPlayerActivity.boostLevel = 0; // reset vars
        }
        // Boost is only raised when an enhancer exists; without one, up presses at maximum leave
        // the level unchanged.
        amplify = VideoPlayerActivity.loudnessEnhancer != null && amplify;

        // at maximum system volume the loudness enhancer takes over
        if (oldSystemVolume == maxSystemVolume && (VideoPlayerActivity.boostLevel != 0 || up)) {
            // Down presses drain boost before touching the system volume; a down press at boost 0
            // takes the system branch below. Example: boost 3 and maximum 15 show " 18", and one
            // down press shows " 17".
            if (amplify && up && VideoPlayerActivity.boostLevel < 10) {
                VideoPlayerActivity.boostLevel++;
            } else if (!up && VideoPlayerActivity.boostLevel > 0) {
                VideoPlayerActivity.boostLevel--;
            }
            if (VideoPlayerActivity.loudnessEnhancer != null) {
                try {
                    // setTargetGain takes millibels, so each boost step adds 200 mB (2 dB), up to
                    // 2000 mB at level 10.
                    VideoPlayerActivity.loudnessEnhancer.setTargetGain(VideoPlayerActivity.boostLevel * 200);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }

            playerView.setCustomErrorMessage(" " + (maxSystemVolume + VideoPlayerActivity.boostLevel));
        } else {
            // The enhancer is switched off before stepping the stream; it is re-enabled at the end
            // only if boost is above zero.
            if (VideoPlayerActivity.loudnessEnhancer != null) {
                VideoPlayerActivity.loudnessEnhancer.setEnabled(false);
            }
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, up ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

            final int newSystemVolume = getSystemVolume(context, false, audioManager);
            // Counts consecutive up presses that did not change the volume; any change or down
            // press resets the count.
            if (up && oldSystemVolume == newSystemVolume) {
                playerView.volumeUpRepeatCount++;
            } else {
                playerView.volumeUpRepeatCount = 0;
            }

            boolean raisedWithUi = false;
            // From the fifth stuck up press, the raise is repeated with the system volume UI
            // shown, unless the stream sits at the minimum value obtained for it.
            if (playerView.volumeUpRepeatCount > 4) {
                int minVolume = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ?
                        u_2.a(audioManager) : 0;
                if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) != minVolume) {
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                    raisedWithUi = true;
                }
            }
            // When the system UI was not shown, the new level is displayed, or cleared at volume
            // 0.
            if (!raisedWithUi) {
                s = newSystemVolume != 0;
                playerView.setCustomErrorMessage(s ? " " + newSystemVolume : "");
            }
        }
        playerView.setIconVolume(s);

        if (VideoPlayerActivity.loudnessEnhancer != null) {
            VideoPlayerActivity.loudnessEnhancer.setEnabled(VideoPlayerActivity.boostLevel > 0);
        }
        playerView.setHighlight(VideoPlayerActivity.boostLevel > 0);
        if (autoHideControllerNeeded) {
            // Reposted after 800 ms; the removal at the start ensures only one hide is pending.
            playerView.postDelayed(playerView.hideRunnable, 800);
        }
    }

    public static ContentValues toContentValues(TaskRef streamInfo) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", streamInfo.id);
        contentValues.put("contentType", streamInfo.item.id);
        contentValues.put("mimeType", streamInfo.item.codec);
        contentValues.put("codecs", streamInfo.item.mimeType);
        contentValues.put("language", streamInfo.item.language);
        contentValues.put("width", streamInfo.item.width);
        contentValues.put("height", streamInfo.item.height);
        contentValues.put("frameRate", streamInfo.item.channels);
        contentValues.put("audioSamplingRate", streamInfo.item.sampleRate);
        contentValues.put("bitrate", streamInfo.item.bitrate);
        return contentValues;
    }

    /**
     * Links a completer and a future to each other and registers a callback on the deferred. The
     * completer's tag is replaced once registration succeeds; if registration throws, the
     * exception is passed to future.b instead of propagating, and the future is returned either
     * way.
     */
    public static k_2 toListenableFuture(c0_2 deferred) {
        u.i_2 completer = new u.i_2();
        completer.c = new l_2();
        k_2 future = new k_2(completer);
        completer.b = future;
        completer.a = z1.d_2.class;
        try {
            deferred.F(false, true, new b4.a_2(completer, 0, deferred));
            completer.a = "Deferred.asListenableFuture";
        } catch (Exception e) {
            future.b.j(e);
        }
        return future;
    }

    /**
     * When task.h() is false, a listener added to the task resumes a cancellable continuation and
     * the call returns cancellable.s(). Otherwise the outcome is read at once: an exception from
     * task.f() is rethrown, task.d set gives a CancellationException, else task.g() is returned.
     */
    public static final Object awaitTask(o_2 task, pb.c_2 continuation) {
        try {
            if (!task.h()) {
                cc.g_2 cancellable = new cc.g_2(1, wm1.D(continuation));
                cancellable.t();
                lc.a_2 executor = lc.a_2.a;
                lc.b_2 resumeListener = new lc.b_2(cancellable);
                m_2 completeListener = new m_2(executor, resumeListener);
                task.b.n(completeListener);
                task.o();
                return cancellable.s();
            } else {
                Exception exception = task.f();
                if (exception != null) {
                    throw exception;
                } else if (task.d) {
                    throw new CancellationException("Task " + task + " was cancelled normally.");
                } else {
                    return task.g();
                }
            }
        } catch (Throwable thrown) {
            // Rethrows any throwable unchanged, including checked ones the method does not
            // declare.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Supports widths of 1, 2, 3, 4 and 8 bytes; 5 to 7 and any other value throw. The case order
     * does not matter, so 8 still reaches its own case after default.
     */
    public static long readSizedLong(int numBytes, ByteBuffer buf) {
        switch(numBytes) {
            case 1:
                return (long) xl.a_2.a(buf.get());
            case 2:
                return (long) xl.a_2.k(buf);
            case 3:
                return (long) xl.a_2.m(buf);
            case 4:
                return xl.a_2.n(buf);
            case 5:
            case 6:
            case 7:
            default:
                throw new RuntimeException(kd1.j("I don't know how to read ", numBytes, " bytes"));
            case 8:
                return xl.a_2.o(buf);
        }
    }

    /**
     * Certificate lists come in two layouts: an array of references, where each referenced string
     * array becomes one list, or a flat array of Base64 strings forming a single list. An unset id
     * or an empty array gives an empty list, and null references are skipped. The typed array is
     * recycled in finally on every path.
     */
    public static List<List<byte[]>> readByteArrayList(Resources resources, int id) {
        if (id == Resources.ID_NULL) {
            return Collections.emptyList();
        }

        TypedArray typedArray = resources.obtainTypedArray(id);
        try {
            if (typedArray.length() == 0) {
                return Collections.emptyList();
            }
            ArrayList<List<byte[]>> result = new ArrayList<>();
            if (e_2.a(typedArray, 0) == TypedValue.TYPE_REFERENCE) {
                for (int i = 0; i < typedArray.length(); i++) {
                    int certsId = typedArray.getResourceId(i, 0);
                    if (certsId != Resources.ID_NULL) {
                        String[] certsEncoded = resources.getStringArray(certsId);
                        ArrayList<byte[]> result2 = new ArrayList<>();
                        for (String certEncoded : certsEncoded) {
                            byte[] cert = Base64.decode(certEncoded, Base64.DEFAULT);
                            result2.add(cert);
                        }
                        result.add(result2);
                    }
                }
            } else {
                String[] certsEncoded = resources.getStringArray(id);
                ArrayList<byte[]> result2 = new ArrayList<>();
                for (String certEncoded : certsEncoded) {
                    byte[] cert = Base64.decode(certEncoded, Base64.DEFAULT);
                    result2.add(cert);
                }
                result.add(result2);
            }

            return result;
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Reads a program clock reference from one MPEG transport stream packet. Any failed check
     * returns -9223372036854775807 (Long.MIN_VALUE + 1) instead of a timestamp: too little data,
     * the transport error bit, a PID other than the requested one, or no adaptation field carrying
     * the PCR flag.
     */
    public static long readTimestamp(int startPosition, int pid, x_2 data) {
        data.F(startPosition);
        if (data.a() < 5) {
            return -9223372036854775807L;
        }
        int header = data.g();
        if ((0x800000 & header) != 0) {
            // There are transport errors in the data.
            return -9223372036854775807L;
        }
        // PID is the 13 bits under mask 0x1fff00 shifted down by 8; packets of other PIDs are
        // ignored.
        if ((0x1fff00 & header) >> 8 != pid) {
            return -9223372036854775807L;
        }
        // adaptation field present, long enough and carrying a PCR
        if ((header & 0x20) != 0 && data.u() >= 7 && data.a() >= 7 && (data.u() & 0x10) == 16) {
            byte[] pcrBytes = new byte[6];
            data.e(pcrBytes, 0, 6);
            // The 33-bit PCR base is bytes 0 to 3 shifted left one bit plus the top bit of byte 4.
            // Example: bytes 00 00 00 01 80 give (1 << 1) | 1 = 3.
            long pcrBaseHigh = (pcrBytes[0] & 0xffL) << 25 |
                               (pcrBytes[1] & 0xffL) << 17 |
                               (pcrBytes[2] & 0xffL) << 9 |
                               (pcrBytes[3] & 0xffL) << 1;
            return (0xffL & pcrBytes[4]) >> 7 | pcrBaseHigh;
        }
        return -9223372036854775807L;
    }

    /**
     * One entry object is created and added both to the receiver's own list and to the list of
     * every action in the filter, so unregistering can flag and remove that same object.
     * Registering the same receiver twice adds a second entry.
     */
    public static void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        o1.b_2 localBroadcastManager = o1.b_2.a(BrowserUtils.application);
        synchronized (localBroadcastManager.b) {
            o1.a_2 entry = new o1.a_2(receiver, filter);
            ArrayList<o1.a_2> filters = (ArrayList<o1.a_2>) localBroadcastManager.b.get(receiver);
            if (filters == null) {
                filters = new ArrayList<o1.a_2>(1);
                localBroadcastManager.b.put(receiver, filters);
            }
            filters.add(entry);
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                filters = (ArrayList<o1.a_2>)localBroadcastManager.c.get(action);
                if (filters == null) {
                    filters = new ArrayList<o1.a_2>(1);
                    localBroadcastManager.c.put(action, filters);
                }
                filters.add(entry);
            }
        }
    }

    public static void checkArgument(String str, boolean z) {
        if (!z) {
            throw new IllegalArgumentException(str);
        }
    }

    public static void checkState(String str, boolean z) {
        if (!z) {
            throw new IllegalArgumentException(str);
        }
    }

    /**
     * Entries registered for the intent's action are matched against its type, scheme, data and
     * categories. The c flag marks an entry already chosen during this pass and is cleared once
     * matching ends. Matches are queued as one record, and message 1 is sent only when none is
     * pending, so several broadcasts share one dispatch. An intent with no registered action or no
     * match queues nothing.
     */
    public static void sendLocalBroadcast(Intent intent) {
        o1.b_2 localBroadcastManager = o1.b_2.a(BrowserUtils.application);
        synchronized (localBroadcastManager.b) {
            final String action = intent.getAction();
            String resolvedType = intent.resolveTypeIfNeeded(
                    localBroadcastManager.a.getContentResolver());
            Uri data = intent.getData();
            String scheme = intent.getScheme();
            Set<String> categories = intent.getCategories();
            boolean debug = (intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
            if (debug) intent.toString();
            ArrayList<o1.a_2> entries = (ArrayList<o1.a_2>) localBroadcastManager.c.get(intent.getAction());
            if (entries != null) {
                if (debug) entries.toString();
                ArrayList<o1.a_2> receivers = null;
                for (int i = 0; i < entries.size(); i++) {
                    o1.a_2 receiver = entries.get(i);
                    if (debug) Objects.toString(receiver.a);
                    if (receiver.c) {
                        continue;
                    }
                    int match = receiver.a.match(action, resolvedType, scheme, data, categories,
                                                 "LocalBroadcastManager");
                    if (match >= 0) {
                        if (debug) Integer.toHexString(match);
                        if (receivers == null) {
                            receivers = new ArrayList<>();
                        }
                        receivers.add(receiver);
                        receiver.c = true;
                    }
                }
                if (receivers != null) {
                    for (int i = 0; i < receivers.size(); i++) {
                        receivers.get(i).c = false;
                    }
                    localBroadcastManager.d.add(new s4_2(intent, receivers));
                    //noinspection ConstantConditions
                    if (!localBroadcastManager.e.hasMessages(1)) {
                        localBroadcastManager.e.sendEmptyMessage(1);
                    }
                }
            }
        }
    }

    public static void checkNonNegative(int i) {
        if (i < 0) {
            throw new IllegalArgumentException();
        }
    }

    public static void setButtonEnabledAlpha(Context context, ImageButton button, boolean isEnabled) {
        button.setEnabled(isEnabled);
        // Opacity values are stored as percentages, e.g. 33 gives alpha 0.33.
        float alpha = context.getResources()
                .getInteger(
                        isEnabled
                                ? R.integer.exo_media_button_opacity_percentage_enabled
                                : R.integer.exo_media_button_opacity_percentage_disabled)
                / 100f;
        button.setAlpha(alpha);
    }

    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    /**
     * Keys are numbered by list order: csd-0, csd-1 and so on. ByteBuffer.wrap shares the arrays,
     * so later changes to them show through.
     */
    public static void setCsdBuffers(MediaFormat mediaFormat, List<byte[]> list) {
        for (int i = 0; i < list.size(); i++) {
            mediaFormat.setByteBuffer("csd-" + i, ByteBuffer.wrap(list.get(i)));
        }
    }

    public static void requireNonNull(Object obj) {
        if (obj == null) {
            throw new NullPointerException("Argument must not be null");
        }
    }

    /**
     * The file of a path, or null for a null or empty path.
     */
    public static File toFile(String path) {
        return path == null || path.isEmpty() ? null : new File(path);
    }

    /**
     * True when the file lies inside the tree, which must be a file tree; any other tree holds no
     * file of the file system.
     */
    public static boolean contains(ColorAttributes tree, File file) {
        Uri uri = tree.getUri();
        return file != null && uri != null && ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                && FilePaths.relativePath(file, new File(uri.getPath())) != null;
    }

    /**
     * Keeps the orientation mode that the player will use for the next media.
     */
    public static void saveVolume(VideoPlayerActivity activity, int orientation) {
        activity.prefs.preferences.edit().putInt("orientation", orientation).apply();
    }

    @SuppressWarnings("deprecation")
    public static void setOrientation(Activity activity, int orientation) {
        if (orientation == 0) {
            throw null;
        }
        // Modes are 1-based: 1 chooses landscape or portrait from the video, 2 releases the lock,
        // and other non-zero values leave the orientation unchanged.
        switch (orientation - 1) {
            case 1 -> activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            case 0 -> {
                if (VideoPlayerActivity.player != null) {
                    VideoPlayerActivity.player.z1();

                    app.media.track.CountingSink format = VideoPlayerActivity.player.videoFormat;
                    if (format != null) {
                        // A rotation of 90 or 270 swaps width and height. Example: 1920x1080
                        // rotated 90 is 1080 wide and 1920 high, which selects portrait.
                        boolean videoHeightAndWidthSwapped = format.rotationDegrees == 90 ||
                                                             format.rotationDegrees == 270;
                        // Width and height here are as displayed, after rotation.
                        int videoWidth = videoHeightAndWidthSwapped ? format.height : format.width;
                        int videoHeight = videoHeightAndWidthSwapped ? format.width : format.height;
                        if (videoHeight > videoWidth) {
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                            return;
                        }
                    }
                }
                // Landscape is chosen when there is no player, no video format, or a video that is
                // not taller than wide, square videos included.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
            default -> {
            }
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    /**
     * API 23 and above use the direct call; older releases reach the private field by reflection.
     * Lookup and write failures are ignored, so on those releases the call may do nothing.
     */
    public static void setOverlapAnchor(f0_2 popupWindow, boolean overlapAnchor) {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            n_2.c(popupWindow, overlapAnchor);
        } else {
            if (!overlapAnchorChecked) {
                try {
                    //noinspection JavaReflectionMemberAccess
                    overlapAnchorField = PopupWindow.class.getDeclaredField("mOverlapAnchor");
                    overlapAnchorField.setAccessible(true);
                } catch (NoSuchFieldException e) {
                }
                overlapAnchorChecked = true;
            }
            if (overlapAnchorField != null) {
                try {
                    overlapAnchorField.set(popupWindow, overlapAnchor);
                } catch (IllegalAccessException e) {
                }
            }
        }
    }

    public static void closeResource(w1.h_2 resource) {
        if (resource != null) {
            try {
                resource.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    /**
     * Same pattern as setOverlapAnchor: a direct call from API 23, reflection below, and silent
     * no-op when the method is missing or the call fails.
     */
    public static void setWindowLayoutType(PopupWindow popupWindow, int windowLayoutType) {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            n_2.d(popupWindow, windowLayoutType);
        } else {
            if (!windowLayoutTypeChecked) {
                try {
                    //noinspection JavaReflectionMemberAccess
                    windowLayoutTypeMethod = PopupWindow.class.getDeclaredMethod("setWindowLayoutType", int.class);
                    windowLayoutTypeMethod.setAccessible(true);
                } catch (Exception e) {
                }
                windowLayoutTypeChecked = true;
            }
            if (windowLayoutTypeMethod != null) {
                try {
                    windowLayoutTypeMethod.invoke(popupWindow, windowLayoutType);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * The resource stream is closed in finally whether or not the copy succeeds; copyStream itself
     * leaves its source open.
     */
    public static boolean copyRawResource(File copyHere, Resources resources, int resourceId) {
        InputStream sourceStream = null;
        try {
            sourceStream = resources.openRawResource(resourceId);
            return copyStream(copyHere, sourceStream);
        } finally {
            closeQuietly(sourceStream);
        }
    }

    public static ContentValues toContentValues(ShortcutItem shortcutInfo) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("name", shortcutInfo.name);
        contentValues.put("url", shortcutInfo.key);
        contentValues.put("iconFileName", shortcutInfo.label);
        contentValues.put("orderNumber", shortcutInfo.position);
        return contentValues;
    }

    /**
     * Overwrites the target (append false) in 1 KiB chunks until read returns -1. StrictMode disk
     * writes are allowed for this thread only for the copy and the old policy is restored in
     * finally. An IOException gives false and may leave a partly written file. The source stream
     * is not closed here.
     */
    public static boolean copyStream(File copyHere, InputStream sourceStream) {
        FileOutputStream openOutputStream = null;
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskWrites();
        try {
            openOutputStream = new FileOutputStream(copyHere, false);

            byte[] buffer = new byte[1024];
            while (true) {
                int len = sourceStream.read(buffer);
                if (len == -1) {
                    break;
                }
                openOutputStream.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.getMessage();
        } finally {
            closeQuietly(openOutputStream);
            StrictMode.setThreadPolicy(oldPolicy);
        }
        return false;
    }

    /**
     * Cancels any pending hide before showing, so each call restarts the timer and the message
     * stays for the full time in milliseconds.
     */
    public static void showErrorMessage(CustomPlayerView playerView, String errorMessage, long time) {
        playerView.removeCallbacks(playerView.hideRunnable);
        playerView.showController();
        playerView.setCustomErrorMessage(errorMessage);
        playerView.postDelayed(playerView.hideRunnable, time);
    }

    /**
     * Called with the parser on a start tag; depth counts nested start (2) and end (3) events and
     * returns once the matching end tag is consumed.
     */
    public static void skipElement(XmlResourceParser parser) throws IOException, XmlPullParserException {
        int depth = 1;
        while (depth > 0) {
            int type = parser.next();
            if (type == 2) {
               ++depth;
            } else if (type == 3) {
                --depth;
            }
        }
    }

    /**
     * Uses the system display density and truncates, e.g. 10 dp at density 2.75 gives 27 px.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (dp * displayMetrics.density);
    }

    /**
     * API 31 and above use the window insets controller for the system bars, doing nothing if
     * window or controller is missing; earlier releases set the legacy visibility flags on the
     * player view.
     */
    public static void setSystemUiVisible(Activity activity, CustomPlayerView self, boolean setVisible) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Window window = activity.getWindow();
            if (window != null) {
                WindowInsetsController insetsController = window.getInsetsController();
                if (insetsController != null) {
                    if (setVisible) {
                        insetsController.show(WindowInsets.Type.systemBars());
                    } else {
                        insetsController.hide(WindowInsets.Type.systemBars());
                    }
                }
            }
        } else if (setVisible) self.setSystemUiVisibility(1792);
        else self.setSystemUiVisibility(4871);
    }

    /**
     * Finds the class loader of the WebView provider: from u4.g_2.b() on API 28 and above,
     * otherwise from the factory returned by the private WebView.getFactory. The glue class is
     * loaded without running its static initializer and its static factory method is invoked.
     * Reflection failures on the older path are wrapped in RuntimeException.
     */
    public static InvocationHandler getWebViewProviderFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        ClassLoader loader;
        if (Build.VERSION.SDK_INT >= 28) {
            loader = u4.g_2.b();
        } else {
            Object factory = null;

            try {
                Method getFactory = WebView.class.getDeclaredMethod("getFactory");
                getFactory.setAccessible(true);
                factory = getFactory.invoke(null);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }

            loader = factory.getClass().getClassLoader();
        }

        return (InvocationHandler)Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, loader).getDeclaredMethod("createWebViewProviderFactory").invoke((Object)null);
    }

    public static void unregisterLocalReceiver(BroadcastReceiver receiver) {
        o1.b_2 localBroadcastManager = o1.b_2.a(BrowserUtils.application);
        synchronized (localBroadcastManager.b) {
            // Removing the receiver's own list first means a second call finds nothing and returns
            // at once.
            ArrayList<o1.a_2> filters = (ArrayList<o1.a_2>) localBroadcastManager.b.remove(receiver);
            if (filters == null) {
                return;
            }
            // Both lists are walked backwards so removing an entry does not shift the ones not yet
            // visited. Entries are flagged d before removal, and an action left with no entries is
            // dropped from the map.
            for (int i = filters.size() - 1; i >= 0; i--) {
                o1.a_2 filter = filters.get(i);
                filter.d = true;
                for (int j = 0; j < filter.a.countActions(); j++) {
                    String action = filter.a.getAction(j);
                    ArrayList<o1.a_2> receivers = (ArrayList<o1.a_2>) localBroadcastManager.c.get(action);
                    if (receivers != null) {
                        for (int k = receivers.size() - 1; k >= 0; k--) {
                            o1.a_2 rec = receivers.get(k);
                            if (rec.b == receiver) {
                                rec.d = true;
                                receivers.remove(k);
                            }
                        }
                        if (receivers.size() <= 0) {
                            localBroadcastManager.c.remove(action);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the first value found by a depth-first search for the key, or null when absent; a
     * JSON null value comes back as JSONObject.NULL, not null.
     */
    public static Object findJsonValue(String key, JSONObject jsonObject) throws JSONException {

        ArrayList<Object> objects = new ArrayList<>(1);
        collectJsonValues(jsonObject, key, objects, true);
        return objects.size() > 0 ? objects.get(0) : null;
    }

    public static void checkAvailableSpace(String filesPath, long bytesToReserve) {
        BigInteger freeSpace = DiskSpace.getAvailableBytes(filesPath);
        long freeSpaceLong = freeSpace != null ? freeSpace.longValue() : 0L;
        BigInteger maxSpace = DiskSpace.getAvailableBytes(filesPath);
        long maxSpaceLong = maxSpace != null ? maxSpace.longValue() : 0L;
        // Unknown free space counts as 0, so any positive reservation then throws; the message
        // shows both sizes formatted.
        if (bytesToReserve > maxSpaceLong) {
            String errorMsg = StringUtils.getString(
                    R.string.insufficientSpaceErrorMsg,
                    y_2.o(bytesToReserve),
                    y_2.o(freeSpaceLong)
            );
            throw new TransferException(errorMsg);
        }
    }

    /**
     * Each key is checked before its value is searched, so a matching key whose value is an object
     * is collected and then searched too. Only objects directly inside arrays are searched; arrays
     * nested in arrays are not. With stopOnFirst the loop condition also ends the walk once a
     * nested call has added a value.
     */
    public static void collectJsonValues(JSONObject jsonObject, String fieldName, ArrayList<Object> list, boolean stopOnFirst)
            throws JSONException {
        Iterator<String> keysIterator = jsonObject.keys();
        while (keysIterator.hasNext() && (!stopOnFirst || list.isEmpty())) {
            String key = keysIterator.next();
            Object jsonElement = jsonObject.get(key);
            if (key.equals(fieldName)) {
                list.add(jsonElement);
                if (stopOnFirst) {
                    break;
                }
            }
            if (jsonElement instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) jsonElement;
                for (int i = 0; i < jsonArray.length(); i++) {
                    Object arrayItem = jsonArray.get(i);
                    if (arrayItem instanceof JSONObject) {
                        collectJsonValues((JSONObject) arrayItem, fieldName, list, stopOnFirst);
                    }
                }
            } else if (jsonElement instanceof JSONObject) {
                collectJsonValues((JSONObject) jsonElement, fieldName, list, stopOnFirst);
            }
        }
    }

    /**
     * Takes milliseconds and drops the sign and sub-second part. Hours appear only when non-zero
     * and are not wrapped at 24: 3,725,000 ms gives "1:02:05" and 65,000 ms gives "01:05".
     */
    public static String formatTime(long time) {
        final int total = (int) time;
        final int totalSeconds = Math.abs(total / 1000);
        final int seconds = totalSeconds % 60;
        final int minutes = totalSeconds % 3600 / 60;
        final int hours = totalSeconds / 3600;

        return hours > 0 ? String.format("%d:%02d:%02d", hours, minutes, seconds)
                : String.format("%02d:%02d", minutes, seconds);
    }

    public static String formatSignedTime(long time) {
        // Values within one second of zero get no sign; others are prefixed with a Unicode minus
        // or a plus, e.g. -5000 gives "−00:05".
        return time > -1000 && time < 1000 ? formatTime(time) : (time < 0 ? '\u2212' : '+') + formatTime(time);
    }

    /**
     * A string value means a color state list resource, resolved through d0_2.e and reduced to its
     * default color; any other type is read as a plain color with 0 as default.
     */
    public static int getThemeColor(Context mContext, TypedArray typedArray, TypedValue outValue) {
        typedArray.getValue(0, outValue);
        if (outValue.type == TypedValue.TYPE_STRING) {
            return d0_2.e(mContext, typedArray.getResourceId(0, 0)).getDefaultColor();
        } else {
            return typedArray.getColor(0, 0);
        }
    }

    public static sg1 describeClass(Class cls) {
        // The second argument is 0 when the VM name equals "Dalvik" in any case and 1 otherwise;
        // the simple name is used either way.
        if (System.getProperty("java.vm.name").equalsIgnoreCase("Dalvik")) {
            return new sg1(cls.getSimpleName(), 0);
        }
        return new sg1(cls.getSimpleName(), 1);
    }

    /**
     * Parses the text into a value, raising errors through createError and createErrorWithCause so
     * subclasses can choose the exception. The text is encoded with the platform default charset;
     * the format index picks one of two parsers and any other index throws.
     */
    public Object parseSubtitleText(String type, String text) throws EpornerException {
        try {
            byte[] bytes = text.getBytes();
            ByteArrayInputStream input = new ByteArrayInputStream(bytes);
            le.e_2 charset = le.e_2.UTF_8;
            int formatIndex = v.h_2.b(2);
            k0_2 parser;
            if (formatIndex != 0) {
                if (formatIndex != 1) {
                    String message = "unsupported format detected, this should be impossible: ".concat(kd1.A(2));
                    throw new RuntimeException(message);
                }
                parser = new j_2(input);
            } else {
                s0_2 options = s0_2.c;
                p_2 textParser = new p_2(input);
                parser = textParser;
                textParser.c = options;
            }
            q_2 settings = q_2.b;
            me.n_2 result = parser.a();
            // A result reporting a() returns field a; otherwise b() must hold, in which case field
            // b is returned, else createError(type) is thrown.
            if (result.a()) {
                return result.a;
            }
            if (!result.b()) {
                throw createError(type);
            }
            return result.b;
        } catch (Exception e) {
            // Exceptions from parsing are wrapped with the original as cause.
            throw createErrorWithCause(type, e);
        }
    }

    public void onPrepare() {
    }

    public boolean isSupported() {
        return false;
    }

    public void onSourceChanged(ColorAttributes frame) {
    }

    public String getName() {
        // Default for nodes without a name; compareTo turns null into the text "null".
        return null;
    }

    public Uri getUri() {
        return null;
    }

    /** The node exists. */
    public boolean isReady() {
        return false;
    }

    /** The node is a directory. */
    public boolean isLoading() {
        return false;
    }

    public long getLastModified() {
        return 0L;
    }

    public long getLength() {
        return 0L;
    }

    public ColorAttributes[] getChildren() {
        return new ColorAttributes[0];
    }

    @Override
    public boolean isComposite() {
        // A node is composite exactly when it reports the directory flag.
        return isLoading();
    }

    @Override
    public boolean hasBlob() {
        // Holds content only when it exists and is not a directory.
        return isReady() && !isLoading();
    }

    public void onFirstChange(g5.g_2 waiter, g5.g_2 next) {
        waiter.next = next;
    }

    public void onThreadChange(g5.g_2 waiter, Thread thread) {
        waiter.thread = thread;
    }

    /**
     * Compare-and-set done under the future's monitor: swaps listeners only if the current value
     * is the same object as expect, and returns false unchanged otherwise.
     */
    public boolean tryAccept(g5.h_2 future, g5.c_2 expect, g5.c_2 update) {
        synchronized (future) {
            if (future.listeners != expect) return false;
            future.listeners = update;
            return true;
        }
    }

    /**
     * Same compare-and-set for the value, by reference identity, so equal but distinct objects do
     * not match.
     */
    public boolean tryApply(g5.h_2 future, Object expect, Object update) {
        synchronized (future) {
            if (future.value != expect) return false;
            future.value = update;
            return true;
        }
    }

    /**
     * Same compare-and-set for the waiter list head.
     */
    public boolean tryMerge(g5.h_2 future, g5.g_2 expect, g5.g_2 update) {
        synchronized (future) {
            if (future.waiters != expect) return false;
            future.waiters = update;
            return true;
        }
    }

    public void onFinish() {
    }

    public void release() {
    }

    public boolean isActive() {
        return false;
    }

    public EpornerException createError(String msg) {
        return new EpornerException(msg);
    }

    public EpornerException createErrorWithCause(String msg, Exception cause) {
        return new EpornerException(msg, cause);
    }

    /** By name. */
    public int compareTo(ColorAttributes other) {
        // Null names compare as the text "null", so "null" sorts after "a" and before "z".
        return String.valueOf(getName()).compareTo(String.valueOf(other.getName()));
    }

    public int compareToReversed(ColorAttributes other) {
        // Swaps the operands for descending order; it still compares by name through compareTo.
        return other.compareTo(this);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
