// Stand-in for com.google.android.material.snackbar.Snackbar (Material Components): a bar with a message and one action at the bottom of the nearest
// frame; it goes after a delay (event 2), on its action (event 1) or when another one shows (event 4), and tells its callbacks.
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class Snackbar {
    public abstract static class Callback {
        public abstract void runTask(int event);
    }

    /**
     * Every bar here lasts this fixed time, which is the library's long duration; make takes no
     * duration argument as the library's does.
     */
    static final long DURATION_MS = 2750;
    static Snackbar current;

    final ViewGroup parent;
    final LinearLayout view;
    final ArrayList<Callback> callbacks = new ArrayList<>();
    final Runnable timeout = () -> dismiss(2);
    boolean shown;

    protected Snackbar(ViewGroup parent, CharSequence text) {
        this.parent = parent;
        view = new LinearLayout(parent.getContext());
        view.setBackgroundColor(Color.rgb(0x32, 0x32, 0x32));
        view.setGravity(Gravity.CENTER_VERTICAL);
        TextView message = new TextView(parent.getContext());
        message.setTextColor(Color.WHITE);
        message.setText(text);
        message.setPadding(32, 24, 32, 24);
        view.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public static Snackbar make(View view, CharSequence text) {
        ViewGroup fallback = null;
        View v = view;
        // This skips CoordinatorLayout, which the library picks first. With no frame found, it
        // falls back to the root view, where the library throws.
        while (v != null) {
            if (v instanceof FrameLayout) {
                if (v.getId() == android.R.id.content) {
                    return new Snackbar((ViewGroup) v, text);
                }
                fallback = (ViewGroup) v;
            }
            ViewParent p = v.getParent();
            v = p instanceof View ? (View) p : null;
        }
        if (fallback == null) {
            fallback = view instanceof ViewGroup ? (ViewGroup) view : (ViewGroup) view.getRootView();
        }
        return new Snackbar(fallback, text);
    }

    /**
     * The button is always added; the library hides the action when the listener is null or the
     * text is empty.
     */
    public Snackbar setAction(int resId, View.OnClickListener listener) {
        Button action = new Button(parent.getContext());
        action.setText(resId);
        action.setTextColor(Color.rgb(0x80, 0xCB, 0xFF));
        action.setBackgroundColor(Color.TRANSPARENT);
        action.setOnClickListener(v -> {
            listener.onClick(v);
            dismiss(1);
        });
        view.addView(action);
        return this;
    }

    public Snackbar addCallback(Callback callback) {
        callbacks.add(callback);
        return this;
    }

    public void show() {
        if (shown) {
            return;
        }
        if (current != null && current != this) {
            current.dismiss(4);
        }
        current = this;
        shown = true;
        if (parent instanceof FrameLayout) {
            parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        } else {
            parent.addView(view);
        }
        view.postDelayed(timeout, DURATION_MS);
    }

    void dismiss(int event) {
        if (!shown) {
            return;
        }
        shown = false;
        if (current == this) {
            current = null;
        }
        view.removeCallbacks(timeout);
        parent.removeView(view);
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.runTask(event);
        }
    }
}
