// Stand-in for androidx.media3.ui.TrackSelectionView (AndroidX Media3 UI): a column with the "None" (c) and "Auto" (A) rows and the track rows; D holds the
// chosen overrides by track group, C the track groups, I whether the renderer is disabled, E/F whether adaptive and multiple overrides are allowed.
package androidx.media3.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.executor.ItemClickListener;

public class TrackSelectionView extends LinearLayout {
    public final CheckedTextView c;
    public final CheckedTextView A;
    public final Map D = new HashMap();
    public final List C = new ArrayList();
    public boolean I;
    public boolean E;
    public boolean F;

    public TrackSelectionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        ItemClickListener listener = new ItemClickListener(this);
        c = row(context, "None", listener);
        A = row(context, "Auto", listener);
        a();
    }

    private CheckedTextView row(Context context, String text, View.OnClickListener listener) {
        CheckedTextView view = new CheckedTextView(context);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listChoiceIndicatorMultiple});
        view.setCheckMarkDrawable(a.getDrawable(0));
        a.recycle();
        view.setText(text);
        view.setOnClickListener(listener);
        addView(view);
        return view;
    }

    // Shows the current choice: disabled, automatic (no override) or the overridden tracks.
    public final void a() {
        // Only the None and Auto rows are refreshed here, and no track rows are ever built. Media3
        // also sets a checked state on one row per track.
        c.setChecked(I);
        A.setChecked(!I && D.isEmpty());
    }
}
