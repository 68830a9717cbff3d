// Stand-in for androidx.preference.ListPreference (AndroidX Preference): picks one of its entries in a dialog and persists the matching value.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

public class ListPreference extends Preference {
    public CharSequence[] q0;
    CharSequence[] entryValues;
    String value;

    public ListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            q0 = textArray(attrs, "entries");
            entryValues = textArray(attrs, "entryValues");
        }
    }

    @Override
    void onSetInitialValue(Object defaultValue) {
        // AndroidX prefers the stored value over the default; here a non-null default overrides
        // the stored value.
        setValue(defaultValue == null ? getSharedPreferences().getString(I, null) : (String) defaultValue);
    }

    public void setValue(String value) {
        boolean changed = value == null ? this.value != null : !value.equals(this.value);
        this.value = value;
        persist(value);
        if (changed) {
            notifyChanged();
        }
    }

    public String getValue() {
        return value;
    }

    public int findIndexOfValue(String value) {
        if (value != null && entryValues != null) {
            for (int i = entryValues.length - 1; i >= 0; i--) {
                if (value.contentEquals(entryValues[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    // getEntry: the entry shown for the current value.
    public CharSequence B() {
        int index = findIndexOfValue(value);
        return index >= 0 && q0 != null ? q0[index] : null;
    }

    @Override
    void onClick() {
        // AndroidX opens this dialog through the preference fragment; here an AlertDialog is built
        // directly.
        AlertDialog.Builder builder = new AlertDialog.Builder(a);
        builder.setTitle(title);
        builder.setSingleChoiceItems(q0, findIndexOfValue(value), (dialog, which) -> {
            dialog.dismiss();
            String newValue = entryValues[which].toString();
            if (a(newValue)) {
                setValue(newValue);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }
}
