// Stand-in for a part of Material Components.
package textfield;

import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * An end icon that opens and closes the field's dropdown.
 */
public final class DropdownEndIconDelegate extends EndIconDelegate {
    public DropdownEndIconDelegate(final TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    public static void toggleDropdown(final DropdownEndIconDelegate delegate, final AutoCompleteTextView view) {
        if (view == null) {
            return;
        }
        // Material toggles by the icon's checked state and skips a tap that comes just after the
        // popup closed; this stub does neither.
        if (view.isPopupShowing()) {
            view.dismissDropDown();
        } else {
            view.requestFocus();
            view.showDropDown();
        }
    }
}
