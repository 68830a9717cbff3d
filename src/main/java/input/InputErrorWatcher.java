/*
 * Acts only after each edit; the before and during callbacks stay empty because the error clears
 * on any change, whatever text it leaves.
 */
package input;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Clears the error shown on an input layout as soon as its text is edited (kind 1).
 */
public final class InputErrorWatcher implements TextWatcher {
    public final TextInputLayout layout;
    /**
     * Only 1 does anything; any other kind makes the watcher inert.
     */
    public final int kind;

    public InputErrorWatcher(final TextInputLayout layout, final int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    @Override
    public final void afterTextChanged(final Editable s) {
        if (this.kind == 1) {
            // Null removes both the message and the error state.
            this.layout.setError(null);
        }
    }
}
