// Stand-in for a part of AndroidX Preference.
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

/** The saved state of a preference's view, with its subclass's fields after it. */
public abstract class PreferenceBaseState extends AbsSavedState {
    public PreferenceBaseState(Parcel in, int unused) {
        super(in);
    }

    public PreferenceBaseState(Parcelable superState) {
        super(superState);
    }
}
