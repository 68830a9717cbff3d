/*
 * When an EditText loses focus, moves its cursor to the start so the beginning of a long URL is
 * shown.
 */
package app.browser2;

import android.view.View;
import android.widget.EditText;

public final class UrlFocusListener implements View.OnFocusChangeListener {

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            ((EditText) view).setSelection(0);
        }
    }
}
