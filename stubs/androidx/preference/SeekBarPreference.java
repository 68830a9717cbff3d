// Stand-in for androidx.preference.SeekBarPreference (AndroidX Preference): an int setting chosen on a SeekBar between its min and max.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.ui.SeekBarChangeListener;

public class SeekBarPreference extends Preference {
    public int k0;
    public int l0;
    int max = 100;
    public boolean o0;
    public TextView q0;
    public boolean t0;
    boolean showValue;
    SeekBar seekBar;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            l0 = integer(attrs, "min", 0);
            max = integer(attrs, "max", 100);
            t0 = bool(attrs, "updatesContinuously", false);
            showValue = bool(attrs, "showSeekBarValue", false);
        }
    }

    @Override
    Object onGetDefaultValue(AttributeSet attrs) {
        return integer(attrs, "defaultValue", 0);
    }

    @Override
    void onSetInitialValue(Object defaultValue) {
        // AndroidX keeps a stored value and uses the default only when none is stored; in this
        // stub a non-null default wins over the stored value.
        setValue(defaultValue == null ? getSharedPreferences().getInt(I, 0) : (Integer) defaultValue);
    }

    public void setValue(int value) {
        value = Math.max(l0, Math.min(max, value));
        if (value != k0) {
            k0 = value;
            if (q0 != null) {
                q0.setText(String.valueOf(k0));
            }
            persist(value);
            notifyChanged();
        }
    }

    // syncValueInternal: takes the SeekBar's value if the change listener accepts it, else puts the bar back.
    public final void B(SeekBar seekBar) {
        int value = l0 + seekBar.getProgress();
        if (value != k0) {
            if (a(value)) {
                setValue(value);
            } else {
                seekBar.setProgress(k0 - l0);
                if (q0 != null) {
                    q0.setText(String.valueOf(k0));
                }
            }
        }
    }

    @Override
    void onCreateWidget(ViewGroup widgetFrame) {
        // Builds the bar and value label in code; AndroidX inflates them from its own seek bar
        // layout.
        ViewGroup row = (ViewGroup) widgetFrame.getParent();
        ((LinearLayout) row).setOrientation(LinearLayout.VERTICAL);
        seekBar = new SeekBar(widgetFrame.getContext());
        seekBar.setMax(max - l0);
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
        q0 = new TextView(widgetFrame.getContext());
        q0.setVisibility(showValue ? android.view.View.VISIBLE : android.view.View.GONE);
        ((LinearLayout) widgetFrame).setOrientation(LinearLayout.HORIZONTAL);
        widgetFrame.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        widgetFrame.addView(q0);
        ((LinearLayout.LayoutParams) widgetFrame.getLayoutParams()).width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void l(app.ui.PreferenceViewHolder holder) {
        super.l(holder);
        if (seekBar != null) {
            seekBar.setProgress(k0 - l0);
            seekBar.setEnabled(isEnabled());
        }
        if (q0 != null) {
            q0.setText(String.valueOf(k0));
        }
    }
}
