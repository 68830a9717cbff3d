// Stand-in for a part of AndroidX Preference.
package app.ui;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import org.xmlpull.v1.XmlPullParser;

/**
 * Builds a preference tree from a preference XML: each tag is a preference class (short names are
 * androidx.preference ones) made with its (Context, AttributeSet) constructor.
 */
public final class MuxerContext {
    public final Context context;
    public final PreferenceHelper helper;

    public MuxerContext(Context context, PreferenceHelper helper) {
        this.context = context;
        this.helper = helper;
    }

    public PreferenceGroup inflate(XmlResourceParser parser, PreferenceGroup root) {
        try {
            AttributeSet attrs = Xml.asAttributeSet(parser);
            int type;
            while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
            }
            if (type != XmlPullParser.START_TAG) {
                throw new IllegalArgumentException("No start tag found in preference XML");
            }
            PreferenceGroup result = root != null ? root : (PreferenceGroup) create(parser.getName(), attrs);
            inflateChildren(parser, result, attrs);
            return result;
        } catch (Exception e) {
            throw new RuntimeException("Error inflating preferences", e);
        }
    }

    private void inflateChildren(XmlResourceParser parser, PreferenceGroup parent, AttributeSet attrs) throws Exception {
        int depth = parser.getDepth();
        int type;
        while (((type = parser.next()) != XmlPullParser.END_TAG || parser.getDepth() > depth) && type != XmlPullParser.END_DOCUMENT) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }
            // Every tag becomes a preference here, while the AndroidX inflater reads intent and
            // extra tags into the parent's Intent; this stub would try to load them as
            // androidx.preference classes and fail.
            Preference child = create(parser.getName(), attrs);
            parent.addPreference(child);
            if (child instanceof PreferenceGroup) {
                inflateChildren(parser, (PreferenceGroup) child, attrs);
            }
        }
    }

    private Preference create(String name, AttributeSet attrs) throws Exception {
        String className = name.indexOf('.') >= 0 ? name : "androidx.preference." + name;
        return (Preference) Class.forName(className).getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
    }
}
