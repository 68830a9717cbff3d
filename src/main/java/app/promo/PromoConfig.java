/*
 * Holds one shared promo prompt condition, built once at class load.
 */
package app.promo;

import app.dialog.RatePromptCondition;

public abstract class PromoConfig {
    public final static RatePromptCondition promoConfig = new RatePromptCondition(1, 14, 1);

}
