// Stand-in for a part of Material Components.
package textfield;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The behaviour of the icon at the end of a text field.
 */
public abstract class EndIconDelegate {
    public final TextInputLayout textInputLayout;

    public EndIconDelegate(final TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }
}
