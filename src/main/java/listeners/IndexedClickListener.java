/*
 * Flips a checkbox on each click, whichever view was clicked.
 */
package listeners;

import android.view.View;
import android.widget.CheckBox;

/**
 * A click on a row that toggles its checkbox (kind 3).
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public IndexedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // The target must be a CheckBox, or this cast throws ClassCastException on the first
        // click.
        CheckBox box = (CheckBox) target;
        box.setChecked(!box.isChecked());
    }
}
