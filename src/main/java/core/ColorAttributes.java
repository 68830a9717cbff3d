package core;

import android.content.ContentValues;
import android.content.Intent;

import app.bookmarks2.ShortcutItem;

/**
 * Local broadcasts and row values; the work is done by app.player4.ColorAttributes.
 */
public abstract class ColorAttributes {
    public static void sendBroadcast(Intent intent) {
        app.player4.ColorAttributes.sendLocalBroadcast(intent);
    }

    public static ContentValues shortcutValues(ShortcutItem item) {
        return app.player4.ColorAttributes.toContentValues(item);
    }
}
