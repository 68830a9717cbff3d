package app.rating;

import android.content.SharedPreferences;

import app.dialog.RatePromptCondition;

/**
 * The state of the share prompt that counts positive user actions.
 */
public final class RatingCondition {
    public final RatePromptCondition condition;

    public RatingCondition(RatePromptCondition condition) {
        this.condition = condition;
    }

    public SharedPreferences getPreferences() {
        return condition.getPreferences();
    }
}
