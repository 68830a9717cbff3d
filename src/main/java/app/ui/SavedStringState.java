/*
 * Saved view state that holds one extra string and is recreated by StateCreator(20).
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import creators.StateCreator;

public final class SavedStringState extends PreferenceBaseState {
    public static final Parcelable.Creator<SavedStringState> CREATOR = new StateCreator(20);

    public String text;

    public SavedStringState(Parcel in) {
        super(in, 0);
        text = in.readString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Base fields go first and text last, mirroring the Parcel constructor's read order.
        // Changing only one side breaks restoring.
        super.writeToParcel(dest, flags);
        dest.writeString(text);
    }

    public SavedStringState(AbsSavedState superState) {
        super(superState);
    }
}
