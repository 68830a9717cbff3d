/*
 * One callback that receives the view to fill and returns nothing.
 */
package app.ui.viewer;

import android.view.View;

/** Fills a row's view (the in-house ad rows' icon, headline and body). */
public interface ViewerAction {
    void bind(View view);
}
