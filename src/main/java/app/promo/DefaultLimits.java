/*
 * Holds one shared RatePromptCondition constant, built from the values 5, 30 and 0.
 */
package app.promo;

import app.dialog.RatePromptCondition;

public abstract class DefaultLimits {

    public static final RatePromptCondition DEFAULT_LIMITS = new RatePromptCondition(5, 30, 0);

}
