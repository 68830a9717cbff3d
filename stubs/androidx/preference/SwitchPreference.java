// Stand-in for androidx.preference.SwitchPreference (AndroidX Preference): an on/off preference shown with a Switch.
package androidx.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;
import android.widget.CompoundButton;

public class SwitchPreference extends TwoStatePreference {
    public SwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    CompoundButton createButton(Context context) {
        return new Switch(context);
    }
}
