// Stand-in for androidx.preference.SwitchPreferenceCompat (AndroidX Preference): an on/off preference shown with a Switch.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;
import android.widget.CompoundButton;

public class SwitchPreferenceCompat extends TwoStatePreference {
    public SwitchPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    CompoundButton createButton(Context context) {
        // A platform Switch is shown here, while AndroidX shows a SwitchCompat.
        return new Switch(context);
    }
}
