/*
 * Moves non-empty text from the start page's placeholder into the visible URL edit. Only the
 * after-change callback acts; the other two are empty.
 */
package m;

import android.text.Editable;
import android.text.TextWatcher;

import app.browser2.StartPageView;

/**
 * Watches the start page's blank placeholder: text that reaches it (typed, pasted or restored)
 * moves to the real URL edit, which opens with that text.
 */
public final class e3_2 implements TextWatcher {
    public final StartPageView startPage;

    public e3_2(StartPageView startPage) {
        this.startPage = startPage;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty result, such as a cleared placeholder, must not reopen the edit.
        if (s.length() == 0) {
            return;
        }
        String text = s.toString();
        startPage.setUrlEditVisible(true);
        startPage.urlEdit.setText(text);
        // The cursor goes after the moved text. For "ab" it lands at 2, so typing continues at the
        // end.
        startPage.urlEdit.setSelection(text.length());
    }
}
