// Stand-in for androidx.preference.PreferenceManager (AndroidX Preference): inflates preference XML into a hierarchy and holds the shown screen.
package androidx.preference;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Constructor;

public class PreferenceManager {
    final Context context;
    public PreferenceScreen screen;

    public PreferenceManager(Context context) {
        this.context = context;
    }

    public static String getDefaultSharedPreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public PreferenceScreen getPreferenceScreen() {
        return screen;
    }

    // Builds the tree of the XML resource; its children join rootPreferences when one is given.
    public PreferenceScreen inflateFromResource(Context context, int resId, PreferenceScreen rootPreferences) {
        XmlResourceParser parser = context.getResources().getXml(resId);
        try {
            AttributeSet attrs = Xml.asAttributeSet(parser);
            int type;
            while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
            }
            if (type != XmlPullParser.START_TAG) {
                throw new IllegalArgumentException("No start tag found in preference XML");
            }
            PreferenceGroup root = rootPreferences != null ? rootPreferences : (PreferenceGroup) create(context, parser.getName(), attrs);
            inflateChildren(context, parser, root, attrs);
            PreferenceScreen result = (PreferenceScreen) root;
            result.k(this);
            return result;
        } catch (Exception e) {
            throw new RuntimeException("Error inflating preferences from resource " + resId, e);
        } finally {
            parser.close();
        }
    }

    private void inflateChildren(Context context, XmlResourceParser parser, PreferenceGroup parent, AttributeSet attrs) throws Exception {
        int depth = parser.getDepth();
        int type;
        while (((type = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth) && type != XmlPullParser.END_DOCUMENT) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            // Intent and extra tags are skipped here, so no Intent reaches the preference, while
            // AndroidX's inflater builds one and sets it on the enclosing preference.
            if ("intent".equals(name) || "extra".equals(name)) {
                continue;
            }
            Preference child = create(context, name, attrs);
            parent.addPreference(child);
            if (child instanceof PreferenceGroup) {
                inflateChildren(context, parser, (PreferenceGroup) child, attrs);
            }
        }
    }

    private static Preference create(Context context, String name, AttributeSet attrs) throws Exception {
        String className = name.indexOf('.') >= 0 ? name : "androidx.preference." + name;
        Constructor<?> constructor = Class.forName(className).getConstructor(Context.class, AttributeSet.class);
        return (Preference) constructor.newInstance(context, attrs);
    }
}
