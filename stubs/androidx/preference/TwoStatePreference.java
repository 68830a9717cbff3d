// Stand-in for androidx.preference.TwoStatePreference (AndroidX Preference): an on/off preference persisted as a boolean.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.CompoundButton;

public abstract class TwoStatePreference extends Preference {
    boolean checked;
    CharSequence summaryOn;
    CharSequence summaryOff;
    CompoundButton button;

    public TwoStatePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            summaryOn = text(attrs, "summaryOn");
            summaryOff = text(attrs, "summaryOff");
        }
    }

    @Override
    Object onGetDefaultValue(AttributeSet attrs) {
        return bool(attrs, "defaultValue", false);
    }

    @Override
    void onSetInitialValue(Object defaultValue) {
        // AndroidX prefers the stored value; in this stub a non-null default overrides it.
        A(defaultValue == null ? getSharedPreferences().getBoolean(I, false) : (Boolean) defaultValue);
    }

    public boolean isChecked() {
        return checked;
    }

    // setChecked: persisted and shown; dependents follow.
    public void A(boolean checked) {
        boolean changed = this.checked != checked;
        this.checked = checked;
        persist(checked);
        if (changed) {
            notifyDependencyChange();
        }
        notifyChanged();
    }

    @Override
    void onClick() {
        boolean newValue = !checked;
        if (a(newValue)) {
            A(newValue);
        }
    }

    @Override
    public CharSequence getSummary() {
        if (checked && summaryOn != null) {
            return summaryOn;
        }
        if (!checked && summaryOff != null) {
            return summaryOff;
        }
        return super.getSummary();
    }

    abstract CompoundButton createButton(Context context);

    @Override
    void onCreateWidget(ViewGroup widgetFrame) {
        button = createButton(widgetFrame.getContext());
        button.setClickable(false);
        button.setFocusable(false);
        widgetFrame.addView(button);
    }

    @Override
    public void l(app.ui.PreferenceViewHolder holder) {
        super.l(holder);
        if (button != null) {
            button.setChecked(checked);
        }
    }

    @Override
    boolean shouldDisableDependents() {
        // AndroidX inverts this test when disableDependentsState is set; this stub disables
        // dependents whenever the preference is unchecked.
        return !checked || super.shouldDisableDependents();
    }
}
