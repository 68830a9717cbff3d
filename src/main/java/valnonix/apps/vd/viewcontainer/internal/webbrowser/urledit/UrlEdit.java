/*
 * Makes a single-line address field whose Go, Done or Enter action calls submit, which passes the
 * trimmed text to every StringCallback in callbacks.items. A touch released over the end drawable
 * calls clear, which empties the text and passes an empty string to clearButton's callbacks. Every
 * text watcher added is also recorded in watchers, so setUrlSilent can detach and reattach them
 * around a programmatic setText.
 */
package valnonix.apps.vd.viewcontainer.internal.webbrowser.urledit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import callbacks.StringCallback;

/**
 * The browser's address field. Submitting hands the typed text to each callback in
 * callbacks.items; the clear icon at its end empties it and tells clearButton.listeners.
 */
public class UrlEdit extends EditText {
    /** Callbacks (StringCallback) told of submitted text or of a clear. */
    public static final class Listeners {
        public final List items = new ArrayList(4);
        /**
         * Same list object as items under a second name, so adding through either field reaches
         * the same dispatch.
         */
        public final List listeners = items;
    }

    public final Listeners callbacks = new Listeners();
    public final Listeners clearButton = new Listeners();
    public final ArrayList<TextWatcher> watchers = new ArrayList<>(4);

    public UrlEdit(Context context) {
        super(context);
        init();
    }

    public UrlEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_GO);
        setOnEditorActionListener((view, actionId, event) -> {
            // Hardware Enter counts on key-down only, so the key-up of the same press does not
            // submit a second time.
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                submit();
                return true;
            }
            return false;
        });
    }

    /** Hands the trimmed text to every submit callback. */
    public final void submit() {
        String text = getText().toString().trim();
        // Iterates over a copy, so a callback may add or remove callbacks while the text is being
        // dispatched.
        for (Object callback : new ArrayList(callbacks.items)) {
            ((StringCallback) callback).accept(text);
        }
    }

    /** Empties the field and tells the clear listeners. */
    public final void clear() {
        setText("");
        for (Object listener : new ArrayList(clearButton.listeners)) {
            ((StringCallback) listener).accept("");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 of the relative drawables is the end one. With no end drawable, every touch goes
        // to normal editing.
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingEnd() - end.getIntrinsicWidth()) {
            clear();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        super.addTextChangedListener(watcher);
        // Field initialisers have not run while the superclass constructor executes. A watcher
        // added from there finds watchers null and is registered only with the view.
        if (watchers != null) {
            watchers.add(watcher);
        }
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        super.removeTextChangedListener(watcher);
        if (watchers != null) {
            watchers.remove(watcher);
        }
    }

    /** Shows the given address without telling the text watchers. */
    public final void setUrlSilent(String url) {
        for (TextWatcher watcher : watchers) {
            // Calls super directly, so the entries stay in watchers and the list is not changed
            // while it is being iterated.
            super.removeTextChangedListener(watcher);
        }
        setText(url);
        for (TextWatcher watcher : watchers) {
            super.addTextChangedListener(watcher);
        }
    }
}
