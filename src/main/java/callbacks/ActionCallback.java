/*
 * Click listener that casts target to MessageBanner and dismisses it. kind and target are both
 * fixed at construction.
 */
package callbacks;

import android.view.View;

import views.MessageBanner;

/** Click actions of the download screens' message rows, chosen by kind: 7 dismisses the banner. */
public final class ActionCallback implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        ((MessageBanner) target).dismiss();
    }
}
