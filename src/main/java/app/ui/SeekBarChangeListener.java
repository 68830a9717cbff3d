/*
 * Forwards seek bar events to a SeekBarPreference, setting o0 while the user drags and clearing it
 * on release.
 */
package app.ui;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.SeekBarPreference;

public final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final SeekBarPreference preference;

    public SeekBarChangeListener(SeekBarPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        final SeekBarPreference preference = this.preference;

        // A user move calls B when t0 is set or no drag is under way. Otherwise only q0's text is
        // updated to l0 plus the progress; for example, l0 of 10 and progress 5 shows 15.
        if (fromUser && (preference.t0 || !preference.o0)) {
            preference.B(seekBar);
        } else {
            int newProgress = preference.l0 + progress;
            TextView t = preference.q0;
            if (t != null) {
                t.setText(String.valueOf(newProgress));
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        final SeekBarPreference preference = this.preference;
        preference.o0 = false;
        int progress = seekBar.getProgress() + preference.l0;

        // On release, B runs only when the shifted value differs from k0.
        if (progress != preference.k0) {
            preference.B(seekBar);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        preference.o0 = true;
    }
}
