// Stand-in for androidx.preference.Preference (AndroidX Preference): one setting row, persisted in the default SharedPreferences, with click and change listeners.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.PreferenceViewHolder;

import java.io.Serializable;

public class Preference {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    public interface OnPreferenceClickListener {
        void onPreferenceClick(Preference preference);
    }

    public interface OnPreferenceChangeListener {
        boolean a(Preference preference, Serializable newValue);
    }

    public final Context a;
    public String I;
    public OnPreferenceClickListener C;
    OnPreferenceChangeListener changeListener;
    CharSequence title;
    CharSequence summary;
    Object defaultValue;
    String dependencyKey;
    boolean visible = true;
    boolean enabled = true;
    boolean dependencyMet = true;
    boolean persistent = true;
    boolean selectable = true;
    Object manager;
    PreferenceGroup parent;
    View row;
    private static long nextId;
    final long id;

    public Preference(Context context, AttributeSet attrs) {
        this.a = context;
        synchronized (Preference.class) {
            // Ids come from one process-wide counter at construction here. AndroidX assigns them
            // from the PreferenceManager when the preference is attached.
            this.id = nextId++;
        }
        if (attrs != null) {
            I = string(attrs, "key");
            title = text(attrs, "title");
            summary = text(attrs, "summary");
            dependencyKey = string(attrs, "dependency");
            visible = bool(attrs, "isPreferenceVisible", true);
            enabled = bool(attrs, "enabled", true);
            persistent = bool(attrs, "persistent", true);
            selectable = bool(attrs, "selectable", true);
            defaultValue = onGetDefaultValue(attrs);
        }
    }

    // Attribute readers: android: or app: namespace, plain values or resource references.
    final CharSequence text(AttributeSet attrs, String name) {
        // The android: namespace is read first and wins when both are set. AndroidX Preference
        // prefers the app: attribute and falls back to android:.
        for (String ns : new String[]{ANDROID_NS, APP_NS}) {
            int res = attrs.getAttributeResourceValue(ns, name, 0);
            if (res != 0) {
                return a.getText(res);
            }
            String v = attrs.getAttributeValue(ns, name);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    final String string(AttributeSet attrs, String name) {
        CharSequence t = text(attrs, name);
        return t == null ? null : t.toString();
    }

    final boolean bool(AttributeSet attrs, String name, boolean def) {
        for (String ns : new String[]{ANDROID_NS, APP_NS}) {
            int res = attrs.getAttributeResourceValue(ns, name, 0);
            if (res != 0) {
                return a.getResources().getBoolean(res);
            }
            String v = attrs.getAttributeValue(ns, name);
            if (v != null) {
                return Boolean.parseBoolean(v);
            }
        }
        return def;
    }

    final int integer(AttributeSet attrs, String name, int def) {
        for (String ns : new String[]{ANDROID_NS, APP_NS}) {
            int res = attrs.getAttributeResourceValue(ns, name, 0);
            if (res != 0) {
                return a.getResources().getInteger(res);
            }
            String v = attrs.getAttributeValue(ns, name);
            if (v != null) {
                return Integer.decode(v);
            }
        }
        return def;
    }

    final CharSequence[] textArray(AttributeSet attrs, String name) {
        for (String ns : new String[]{ANDROID_NS, APP_NS}) {
            int res = attrs.getAttributeResourceValue(ns, name, 0);
            if (res != 0) {
                return a.getResources().getTextArray(res);
            }
        }
        return null;
    }

    // The raw default value of the defaultValue attribute; subclasses convert it.
    Object onGetDefaultValue(AttributeSet attrs) {
        // The base class here yields the attribute string. AndroidX's base Preference returns
        // null, and only subclasses such as EditTextPreference and ListPreference supply a
        // default.
        return string(attrs, "defaultValue");
    }

    // Reads the persisted value, or the default, once the preference joins a hierarchy.
    void onSetInitialValue(Object defaultValue) {
    }

    public Context getContext() {
        return a;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getSummary() {
        return summary;
    }

    // setSummary
    public void v(CharSequence summary) {
        this.summary = summary;
        notifyChanged();
    }

    // setVisible
    public final void w(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
            notifyChanged();
        }
    }

    public final boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled && dependencyMet;
    }

    public final void setOnPreferenceClickListener(OnPreferenceClickListener listener) {
        this.C = listener;
    }

    public final void setOnPreferenceChangeListener(OnPreferenceChangeListener listener) {
        this.changeListener = listener;
    }

    // callChangeListener: the listener may refuse the new value.
    public final boolean a(Serializable newValue) {
        return changeListener == null || changeListener.a(this, newValue);
    }

    // getId
    public long d() {
        return id;
    }

    // performClick(view)
    public void s(View view) {
        if (!isEnabled() || !selectable) {
            return;
        }
        onClick();
        if (C != null) {
            C.onPreferenceClick(this);
        }
    }

    void onClick() {
    }

    // onAttachedToHierarchy(manager)
    public void k(Object manager) {
        this.manager = manager;
        if (shouldPersist() && getSharedPreferences().contains(I)) {
            onSetInitialValue(null);
        } else if (defaultValue != null) {
            onSetInitialValue(defaultValue);
        } else {
            // Still called with null here when nothing is persisted and there is no default.
            // AndroidX skips onSetInitialValue entirely in that case.
            onSetInitialValue(null);
        }
    }

    public SharedPreferences getSharedPreferences() {
        return a.getSharedPreferences(a.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    final boolean shouldPersist() {
        return manager != null && persistent && I != null;
    }

    final void persist(Object value) {
        if (!shouldPersist()) {
            return;
        }
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(I, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(I, (Integer) value);
        } else {
            editor.putString(I, value == null ? null : value.toString());
        }
        editor.apply();
    }

    // Dependents are enabled only while this preference says so.
    boolean shouldDisableDependents() {
        return !isEnabled();
    }

    final void notifyDependencyChange() {
        PreferenceGroup root = this.parent;
        while (root != null && root.parent != null) {
            root = root.parent;
        }
        if (root != null && I != null) {
            root.applyDependencies(I, !shouldDisableDependents());
        }
    }

    final void notifyChanged() {
        if (row != null) {
            l(new PreferenceViewHolder(row));
        }
    }

    // Builds the row shown by PreferenceFragmentCompat: title, summary and a widget frame.
    View createView(ViewGroup parent) {
        Context c = parent.getContext();
        float dp = c.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(c);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setPadding((int) (16 * dp), (int) (12 * dp), (int) (16 * dp), (int) (12 * dp));
        LinearLayout texts = new LinearLayout(c);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(c);
        titleView.setId(android.R.id.title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        TextView summaryView = new TextView(c);
        summaryView.setId(android.R.id.summary);
        texts.addView(titleView);
        texts.addView(summaryView);
        layout.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        LinearLayout widgetFrame = new LinearLayout(c);
        widgetFrame.setId(android.R.id.widget_frame);
        layout.addView(widgetFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        onCreateWidget(widgetFrame);
        row = layout;
        return layout;
    }

    void onCreateWidget(ViewGroup widgetFrame) {
    }

    // onBindViewHolder(holder)
    public void l(PreferenceViewHolder holder) {
        View itemView = holder.itemView;
        TextView titleView = (TextView) holder.findCachedView(android.R.id.title);
        if (titleView != null) {
            titleView.setText(title);
            titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        }
        TextView summaryView = (TextView) holder.findCachedView(android.R.id.summary);
        if (summaryView != null) {
            CharSequence s = getSummary();
            summaryView.setText(s);
            summaryView.setVisibility(s == null || s.length() == 0 ? View.GONE : View.VISIBLE);
        }
        itemView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Only the row itself is disabled here, and it is dimmed by half alpha. AndroidX disables
        // every child view recursively and sets no alpha.
        itemView.setEnabled(isEnabled());
        itemView.setAlpha(isEnabled() ? 1f : 0.5f);
        itemView.setClickable(selectable);
        itemView.setOnClickListener(selectable ? this::s : null);
    }
}
