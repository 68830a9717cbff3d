/*
 * One shared condition, built from the default limits when the class is first loaded.
 */
package dialogs;

import app.promo.DefaultLimits;
import app.prompt.PromptCondition;

/**
 * The share prompt.
 */
public abstract class PromoDialogPolicy {
    public static final PromptCondition condition = new PromptCondition(DefaultLimits.DEFAULT_LIMITS);
}
