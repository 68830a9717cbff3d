/*
 * Reads the view's resource configuration once, in the constructor, and keeps it in value next to
 * the kind.
 */
package resources;

import android.view.View;

/** Kind 13: the configuration of a view's resources (value), e.g. to tell whether the night theme is on. */
public final class ConfigWrapper {
    public final int kind;
    public final Object value;

    public ConfigWrapper(View view, int kind) {
        this.kind = kind;
        this.value = view.getContext().getResources().getConfiguration();
    }
}
