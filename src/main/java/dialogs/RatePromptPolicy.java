/*
 * One shared condition, built from whatever promoConfig holds when this class is first loaded.
 */
package dialogs;

import app.prompt.PromptCondition;
import app.promo.PromoConfig;

/**
 * The rate-us prompt.
 */
public abstract class RatePromptPolicy {
    public static final PromptCondition condition = new PromptCondition(PromoConfig.promoConfig);
}
