package app.webview;

import android.view.View;

/** The start page's notice chip (widgets.ConfigWrapper kind 19). */
public final class ConfigWrapper extends widgets.ConfigWrapper {
    public ConfigWrapper(View root, int kind) {
        super(root, kind);
    }
}
