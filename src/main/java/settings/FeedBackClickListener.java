/*
 * Click handler for a feedback option: it stores its string as the activity's problemType and
 * shows or hides the URL input field according to visibleOnClick.
 */
package settings;

import android.view.View;

import valnonix.apps.vd.activity.FeedBackActivity;

public final class FeedBackClickListener implements View.OnClickListener {
    public final FeedBackActivity activity;
    public final String url;
    public final boolean visibleOnClick;

    public FeedBackClickListener(FeedBackActivity activity, String url, boolean visibleOnClick) {
        this.activity = activity;
        this.url = url;
        this.visibleOnClick = visibleOnClick;
    }

    @Override
    public void onClick(View v) {
        this.activity.problemType = this.url;
        if (visibleOnClick) {
            this.activity.urlInputLayout.setVisibility(View.VISIBLE);
        } else {
            // GONE also removes the field from the layout, not just from view.
            this.activity.urlInputLayout.setVisibility(View.GONE);
        }
    }
}
