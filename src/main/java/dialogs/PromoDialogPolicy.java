package dialogs;

import app.promo.DefaultLimits;
import app.rating.RatingCondition;

/**
 * The share prompt.
 */
public abstract class PromoDialogPolicy {
    public static final RatingCondition condition = new RatingCondition(DefaultLimits.DEFAULT_LIMITS);
}
