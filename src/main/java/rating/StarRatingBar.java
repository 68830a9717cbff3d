/*
 * Adds nothing to RatingBar; the one-argument constructor serves creation in code and the
 * two-argument one inflation from layouts.
 */
package rating;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/**
 * The stars of the rate-us prompt.
 */
public class StarRatingBar extends RatingBar {
    public StarRatingBar(Context context) {
        super(context);
    }

    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
