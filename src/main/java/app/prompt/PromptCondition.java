/*
 * Wraps a RatePromptCondition, copying its mode into kind and sending preference reads back to it.
 */
package app.prompt;

import android.content.SharedPreferences;

import app.dialog.RatePromptCondition;

/**
 * The state of an in-app prompt (rate us, go pro, share) that counts positive user actions.
 */
public final class PromptCondition {
    public final RatePromptCondition condition;
    public final int kind;

    public PromptCondition(RatePromptCondition condition) {
        this.condition = condition;
        // mode is copied once here, so a later change to condition.mode does not show up in kind.
        this.kind = condition.mode;
    }

    public SharedPreferences getPreferences() {
        return condition.getPreferences();
    }
}
