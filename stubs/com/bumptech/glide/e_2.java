// Stand-in for a merged helper of Glide under the obfuscated name the code uses; the code uses it for URL file extensions and media-type checks, and for the
// foreground notification of the download service (a()).
package com.bumptech.glide;

import android.app.ActivityThread;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class e_2 {
    static final Set<String> VIDEO = new HashSet<>(Arrays.asList("mp4", "m4v", "webm", "mkv", "3gp", "mov", "flv", "avi", "ts"));
    static final Set<String> AUDIO = new HashSet<>(Arrays.asList("mp3", "m4a", "aac", "ogg", "oga", "wav", "flac", "opus"));

    private e_2() {
    }

    // Lower-case extension of the URL's last path segment, "" when it has none.
    public static String f(String url) {
        if (url == null) {
            return "";
        }
        String path = Uri.parse(url).getPath();
        if (path == null) {
            path = url;
        }
        int slash = path.lastIndexOf('/');
        String name = slash >= 0 ? path.substring(slash + 1) : path;
        int dot = name.lastIndexOf('.');
        return dot >= 0 && dot < name.length() - 1 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }

    // An HLS playlist.
    public static boolean l(String url) {
        String ext = f(url);
        return ext.equals("m3u8") || ext.equals("m3u");
    }

    // A DASH manifest.
    public static boolean n(String url) {
        return f(url).equals("mpd");
    }

    // Anything a player can open: video, audio, HLS or DASH.
    public static boolean m(String url) {
        String ext = f(url);
        return VIDEO.contains(ext) || AUDIO.contains(ext) || l(url) || ext.equals("mpd");
    }

    public static Notification a() {
        Context context = ActivityThread.currentApplication();
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager.getNotificationChannel("downloads") == null) {
            manager.createNotificationChannel(new NotificationChannel("downloads", "Downloads", NotificationManager.IMPORTANCE_LOW));
        }
        return new Notification.Builder(context, "downloads")
                .setSmallIcon(context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_sys_download)
                .setOngoing(true)
                .build();
    }

    // The app's locales as AppCompat stored them (its locales record file), "" when none are stored.
    public static String r(Context context) {
        try (FileInputStream in = context.openFileInput("androidx.appcompat.app.AppCompatDelegate.application_locales_record_file")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlPullParser.START_TAG && parser.getName().equals("locales")) {
                    String locales = parser.getAttributeValue(null, "application_locales");
                    return locales == null ? "" : locales;
                }
            }
        } catch (IOException | XmlPullParserException ignored) {
        }
        return "";
    }
}
