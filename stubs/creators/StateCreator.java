// Stand-in for a part of AndroidX Preference.
package creators;

import android.os.Parcel;
import android.os.Parcelable;

import app.ui.SavedItemState;
import app.ui.SavedStringState;

/** Rebuilds a preference's saved state: kind 20 a SavedStringState, 21 a SavedItemState. */
public final class StateCreator implements Parcelable.Creator {
    public final int kind;

    public StateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return kind == 20 ? new SavedStringState(source) : new SavedItemState(source);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 20 ? new SavedStringState[size] : new SavedItemState[size];
    }
}
