/*
 * Inflates preference screens from XML and hands out SharedPreferences, editors and sequential
 * keys. While inflate runs, inflating is set so that getEditor returns one shared editor. That
 * editor is applied once after the hierarchy is built, instead of once per write. The
 * SharedPreferences file is opened lazily on first use.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;

import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

public final class PreferenceHelper {
    public static String defaultPrefsName(Context context) {
        // For a package named a.b this gives a.b_preferences.
        return context.getPackageName() + "_preferences";
    }

    public long nextKey = 0L;
    public final Context context;
    public final String prefsName;
    public boolean inflating;
    public PreferenceLoader loader;
    public PreferenceScreen rootScreen;
    public ChangeListener changeListener;
    public SharedPreferences.Editor editor;
    public SharedPreferences prefs;
    public HierarchyListener hierarchyListener;

    public PreferenceHelper(Context context) {
        this.context = context;
        prefsName = defaultPrefsName(context);
        prefs = null;
    }

    public final PreferenceScreen inflate(Context context, int resId, PreferenceScreen rootPreferences) {
        inflating = true;
        final MuxerContext inflater = new MuxerContext(context, this);
        final XmlResourceParser parser = context.getResources().getXml(resId);
        final PreferenceGroup inflatedRoot;
        try {
            // The parser is closed even if inflation throws. The root XML element must produce a
            // PreferenceScreen for the cast below.
            inflatedRoot = inflater.inflate(parser, rootPreferences);
        } finally {
            parser.close();
        }
        final PreferenceScreen returnedRoot = (PreferenceScreen) inflatedRoot;
        returnedRoot.k(this);
        if (editor != null) {
            editor.apply();
        }
        inflating = false;
        return returnedRoot;
    }

    public final long nextKey() {
        long result;
        synchronized (this) {
            // Post-increment under the lock: the first call returns 0, the next returns 1, and no
            // two callers get the same value.
            result = nextKey++;
        }
        return result;
    }

    public final SharedPreferences.Editor getEditor() {
        if (inflating) {
            if (editor == null) {
                editor = getPrefs().edit();
            }
            return editor;
        }
        // Outside inflation each call gets a fresh editor, which the caller must commit or apply
        // itself.
        return getPrefs().edit();
    }

    public final SharedPreferences getPrefs() {
        if (prefs == null) {
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return prefs;
    }
}
