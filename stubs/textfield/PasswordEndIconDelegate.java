// Stand-in for a part of Material Components.
package textfield;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * An end icon that shows or hides a password.
 */
public final class PasswordEndIconDelegate extends EndIconDelegate {
    public PasswordEndIconDelegate(final TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    public static boolean isPasswordHidden(final PasswordEndIconDelegate delegate) {
        final EditText editText = delegate.textInputLayout.getEditText();
        return editText != null && editText.getTransformationMethod() instanceof PasswordTransformationMethod;
    }
}
