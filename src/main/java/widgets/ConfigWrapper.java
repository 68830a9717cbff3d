/*
 * Creates a hidden chip labelled with the settings string, attaches it to the root when that is a
 * ViewGroup, and keeps the same chip in both fields.
 */
package widgets;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;

import chips.ChipHelper;

/**
 * Kind 19: the notice chip of the main menu and the start page, a hidden Chip added at the end of
 * the given view; clicking it opens the settings and hides it (as download6.ActionClickListener's
 * action 0). The first commit names no flag or setting that shows it, so isEnabled() is false.
 */
public class ConfigWrapper {
    public final Object view;
    public final Object chip;

    public ConfigWrapper(View root, int kind) {
        Chip notice = new Chip(root.getContext());
        notice.setVisibility(View.GONE);
        notice.setText(valnonix.apps.vd.R.string.mainMenuSettings);
        // Clicking opens the settings and hides the chip, so it stays hidden until something shows
        // it again.
        notice.setOnClickListener(v -> {
            ChipHelper.showSettings(v.getContext());
            v.setVisibility(View.GONE);
        });
        // If the root is not a ViewGroup, the chip is still kept in the fields but never attached.
        if (root instanceof ViewGroup) {
            ((ViewGroup) root).addView(notice);
        }
        this.view = notice;
        this.chip = notice;
    }

    public static boolean isEnabled() {
        return false;
    }
}
