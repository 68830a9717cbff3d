// Stand-in for androidx.preference.PreferenceScreen (AndroidX Preference): the root of a preference hierarchy; a nested one opens as its own screen.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;

public final class PreferenceScreen extends PreferenceGroup {
    public PreferenceScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectable = true;
    }

    // onAttached: works out which preferences their dependencies disable.
    public final void j() {
        collectDependencies(this);
    }
}
