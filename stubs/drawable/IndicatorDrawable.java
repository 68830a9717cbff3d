// Stand-in for a part of AndroidX AppCompat.
package drawable;

import android.graphics.drawable.Drawable;

/**
 * The toolbar's navigation indicator (the drawer's menu / back arrow) as a drawable.
 */
public abstract class IndicatorDrawable extends Drawable {
}
