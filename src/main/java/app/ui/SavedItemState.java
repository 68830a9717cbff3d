/*
 * Saved view state that adds one string to the base state and is recreated through
 * StateCreator(21).
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import creators.StateCreator;

public final class SavedItemState extends PreferenceBaseState {
    public static final Parcelable.Creator<SavedItemState> CREATOR = new StateCreator(21);

    public String text;

    public SavedItemState(Parcel in) {
        super(in, 0);
        text = in.readString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The text is written after the base state, matching the order in which the Parcel
        // constructor reads it.
        super.writeToParcel(dest, flags);
        dest.writeString(text);
    }

    public SavedItemState(AbsSavedState superState) {
        super(superState);
    }
}
