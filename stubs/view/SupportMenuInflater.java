// Stand-in for a part of AndroidX AppCompat.
package view;

import android.content.Context;
import android.view.MenuInflater;

/**
 * Inflates menu resources into an action mode's menu.
 */
public class SupportMenuInflater extends MenuInflater {
    /**
     * Inflation is the platform's, unlike AppCompat, which overrides inflate to read its own menu
     * attributes.
     */
    public SupportMenuInflater(Context context) {
        super(context);
    }
}
