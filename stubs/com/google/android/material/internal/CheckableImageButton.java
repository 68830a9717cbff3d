// Stand-in for com.google.android.material.internal.CheckableImageButton (Material Components): an ImageButton that can be checked.
package com.google.android.material.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageButton;

/**
 * An image button whose checked state changes only while B is true; unlike Material Components, it
 * adds no checked drawable state and sends no accessibility event.
 */
public class CheckableImageButton extends ImageButton implements Checkable {
    public boolean B = true;
    boolean checked;

    public CheckableImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (B && this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
