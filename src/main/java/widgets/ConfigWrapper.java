package widgets;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.Chip;

import chips.ChipHelper;
import settings2.AppSettings;

/**
 * Kind 19: the notice chip of the main menu and the start page, a hidden Chip added at the end of
 * the given view; clicking it opens the settings and dismisses it for good. It shows only while
 * the "settingsNoticeChip" preference is on (isEnabled).
 */
public class ConfigWrapper {
    public static final String PREF_KEY = "settingsNoticeChip";

    public final int kind;
    public final Object view;
    public final Object chip;

    public ConfigWrapper(View root, int kind) {
        this.kind = kind;
        Chip notice = new Chip(root.getContext());
        notice.setVisibility(View.GONE);
        notice.setText(valnonix.apps.vd.R.string.mainMenuSettings);
        notice.setOnClickListener(v -> {
            ChipHelper.showSettings(v.getContext());
            dismiss();
        });
        if (root instanceof ViewGroup) {
            ((ViewGroup) root).addView(notice);
        }
        this.view = notice;
        this.chip = notice;
    }

    public static boolean isEnabled() {
        return AppSettings.preferences.getBoolean(PREF_KEY, false);
    }

    public static boolean isChipEnabled() {
        return isEnabled();
    }

    /** Hides the chip and keeps it hidden. */
    public final void dismiss() {
        ((View) view).setVisibility(View.GONE);
        AppSettings.preferences.prefs.edit().putBoolean(PREF_KEY, false).apply();
    }
}
