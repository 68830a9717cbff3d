// Stand-in for a part of Material Components.
package textfield;

import com.google.android.material.textfield.TextInputLayout;

/**
 * An end icon that clears the field.
 */
public final class ClearTextEndIconDelegate extends EndIconDelegate {
    public ClearTextEndIconDelegate(final TextInputLayout textInputLayout) {
        super(textInputLayout);
    }
}
