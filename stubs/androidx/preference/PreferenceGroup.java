// Stand-in for androidx.preference.PreferenceGroup (AndroidX Preference): a preference that holds others.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

public class PreferenceGroup extends Preference {
    final ArrayList<Preference> children = new ArrayList<>();

    public PreferenceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectable = false;
    }

    /**
     * This stub appends without checking for duplicates or sorting by order, while AndroidX
     * returns early for a preference already present and inserts the others by their order.
     */
    public boolean addPreference(Preference preference) {
        preference.parent = this;
        children.add(preference);
        if (manager != null) {
            preference.k(manager);
        }
        return true;
    }

    public int getPreferenceCount() {
        return children.size();
    }

    public Preference getPreference(int index) {
        return children.get(index);
    }

    public Preference findPreference(String key) {
        // A null key gives null in this stub, unlike AndroidX, which throws
        // IllegalArgumentException.
        if (key == null) {
            return null;
        }
        if (key.equals(I)) {
            return this;
        }
        for (Preference p : children) {
            if (key.equals(p.I)) {
                return p;
            }
            if (p instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) p).findPreference(key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public void k(Object manager) {
        super.k(manager);
        for (Preference p : children) {
            p.k(manager);
        }
    }

    final void applyDependencies(String key, boolean met) {
        for (Preference p : children) {
            if (key.equals(p.dependencyKey)) {
                p.dependencyMet = met;
                p.notifyChanged();
                p.notifyDependencyChange();
            }
            if (p instanceof PreferenceGroup) {
                ((PreferenceGroup) p).applyDependencies(key, met);
            }
        }
    }

    final void collectDependencies(PreferenceGroup root) {
        for (Preference p : children) {
            if (p.dependencyKey != null) {
                Preference target = root.findPreference(p.dependencyKey);
                if (target != null) {
                    p.dependencyMet = !target.shouldDisableDependents();
                }
            }
            if (p instanceof PreferenceGroup) {
                ((PreferenceGroup) p).collectDependencies(root);
            }
        }
    }
}
