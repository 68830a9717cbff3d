// Stand-in for com.google.android.material.textfield.TextInputLayout (Material Components): a vertical layout around an EditText that shows a hint and an error line.
package com.google.android.material.textfield;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.internal.CheckableImageButton;

public class TextInputLayout extends LinearLayout {
    public CheckableImageButton B0;
    public ColorStateList D0;
    EditText editText;
    TextView errorView;
    CharSequence hint;
    CharSequence error;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        if (attrs != null) {
            int res = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "hint", 0);
            hint = res != 0 ? context.getText(res) : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "hint");
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // The hint goes on the EditText itself; the library draws it as a floating label above the
        // field instead.
        if (child instanceof EditText && editText == null) {
            editText = (EditText) child;
            if (hint != null) {
                editText.setHint(hint);
            }
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (editText != null) {
            editText.setHint(hint);
        }
    }

    public void setHint(int resId) {
        setHint(getContext().getText(resId));
    }

    // A null or empty error hides the error line.
    public void setError(CharSequence error) {
        // The error line shows at once; the library also turns on error mode and tints the field
        // in the error color.
        this.error = error;
        if (error == null || error.length() == 0) {
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
            return;
        }
        if (errorView == null) {
            errorView = new TextView(getContext());
            errorView.setTextColor(0xFFB00020);
            super.addView(errorView, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        errorView.setText(error);
        errorView.setVisibility(View.VISIBLE);
    }

    public CharSequence getError() {
        return error == null || error.length() == 0 ? null : error;
    }
}
