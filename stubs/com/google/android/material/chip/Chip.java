// Stand-in for com.google.android.material.chip.Chip (Material Components): a checkable framework CheckBox.
package com.google.android.material.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import checkable.CheckedStateListener;

/**
 * A bare CheckBox; the library chip also draws its chip background, icons and close icon.
 */
public class Chip extends CheckBox {
    public CompoundButton.OnCheckedChangeListener F;
    // Told of the chip's own check changes by its group (set by the chip group).
    public CheckedStateListener G;

    public Chip(Context context) {
        super(context);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
