// Stand-in for androidx.preference.EditTextPreference (AndroidX Preference): edits a string in a dialog and persists it.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class EditTextPreference extends Preference {
    // Set up the dialog's EditText before it shows (OnBindEditTextListener).
    public interface OnBindEditTextListener {
        void onBindEditText(EditText editText);
    }

    public OnBindEditTextListener r0;
    // The text (mText).
    public String q0;

    public EditTextPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    void onSetInitialValue(Object defaultValue) {
        setText(defaultValue == null ? getSharedPreferences().getString(I, null) : (String) defaultValue);
    }

    public void setText(String text) {
        this.q0 = text;
        persist(text);
        // Dependents are told on every call here. AndroidX tells them only when the empty or
        // non-empty blocking state flips.
        notifyDependencyChange();
        notifyChanged();
    }

    @Override
    boolean shouldDisableDependents() {
        return q0 == null || q0.isEmpty() || super.shouldDisableDependents();
    }

    @Override
    void onClick() {
        EditText editText = new EditText(a);
        editText.setId(android.R.id.edit);
        editText.setText(q0);
        if (r0 != null) {
            r0.onBindEditText(editText);
        }
        new AlertDialog.Builder(a)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String newValue = editText.getText().toString();
                    if (a(newValue)) {
                        setText(newValue);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
