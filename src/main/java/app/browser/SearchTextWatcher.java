/*
 * Starts a new find-in-page search through the Tab on every edit of the find bar's field, passing
 * the whole current text. The before and after callbacks do nothing.
 */
package app.browser;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher
implements TextWatcher {
    public final Tab controller;

    public SearchTextWatcher(Tab tab) {
        this.controller = tab;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
        this.controller.findAll(charSequence.toString());
    }
}
