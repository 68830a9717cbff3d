/*
 * The constructor builds the whole view tree and dialog at once and keeps the three views, so the
 * task can update them while it runs. The dialog can be closed only through its cancel button,
 * which calls the given TaskCancelListener. show must be called to display it.
 */
package app.progress;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.DonutProgress;

import app.dialog.DismissAwareDialogBuilder;
import app.listener.TaskCancelListener;

/**
 * The progress dialog of a file conversion: the file being converted (titleView), a round
 * percent (progressView) or a plain count (countView), and a cancel button.
 */
public final class SubscribeInfo {
    public final Object dialog;
    public final Object titleView;
    public final Object progressView;
    public final Object countView;

    public SubscribeInfo(Activity activity, int titleRes, int cancelRes, TaskCancelListener listener) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Converts 16 dp to pixels with the screen density, e.g. 32 px at density 2.0.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(activity);
        DonutProgress progress = new DonutProgress(activity);
        // Side length of the donut in pixels, 64 dp, e.g. 192 px at density 3.0.
        int size = (int) (64 * activity.getResources().getDisplayMetrics().density);
        TextView count = new TextView(activity);
        // Hidden and taking no space at first, so only the percent donut shows until the caller
        // makes the count visible.
        count.setVisibility(View.GONE);
        layout.addView(title);
        layout.addView(progress, new LinearLayout.LayoutParams(size, size));
        layout.addView(count);
        this.titleView = title;
        this.progressView = progress;
        this.countView = count;
        DismissAwareDialogBuilder builder = new DismissAwareDialogBuilder(activity);
        builder.setTitle(titleRes);
        builder.setView(layout);
        builder.setNegativeButton(cancelRes, listener);
        g.q_2 built = builder.create();
        // Back presses and touches outside do not close the dialog, so the cancel button is the
        // only way out.
        built.setCancelable(false);
        this.dialog = built;
    }

    public void show() {
        ((g.q_2) dialog).show();
    }
}
