/*
 * Handles a click by dismissing the wrapped ConfigWrapper. When the action is 0, it first opens
 * settings using the chip's context.
 */
package app.download6;

import android.view.View;

import support.ConfigWrapper;

import com.google.android.material.chip.Chip;

import chips.ChipHelper;

public final class ActionClickListener implements View.OnClickListener {
    public int action;
    public final ConfigWrapper target;

    public ActionClickListener(ConfigWrapper configWrapper, int action) {
        this.action = action;
        this.target = configWrapper;
    }

    /**
     * The flags argument is ignored, and the action is reduced to 0 or 1: for example, 5 becomes
     * 0, so a click then opens settings as well as dismissing.
     */
    public ActionClickListener(ConfigWrapper configWrapper, int action, int flags) {
        this(configWrapper, action != 1 ? 0 : 1);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int currentAction = this.action;
        ConfigWrapper configWrapper = this.target;
        switch (currentAction) {
            case 0:
                // This cast assumes the wrapped view is a Chip; any other view makes it throw
                // ClassCastException before anything is dismissed.
                Chip chip = (Chip) configWrapper.view;
                ChipHelper.showSettings(chip.getContext());
                configWrapper.dismiss();
                return;
            default:
                configWrapper.dismiss();
                return;
        }
    }
}
