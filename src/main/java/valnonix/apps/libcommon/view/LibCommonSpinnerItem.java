/*
 * A MaterialTextView that, when its styleable color at index 0 is set, replaces its background
 * with a themed BackgroundShapeDrawable filled with that single color and given the elevation at
 * index 1, defaulting to 0.
 */
package valnonix.apps.libcommon.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import shape.BackgroundShapeDrawable;

import com.google.android.material.textview.MaterialTextView;

import app.ui.ColorAttributes;

import styles.SpinnerItemStyleable;

public class LibCommonSpinnerItem extends MaterialTextView {
    public LibCommonSpinnerItem(Context context, AttributeSet attrs) {
        super(context,attrs);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, SpinnerItemStyleable.styleable,0,0);

        ColorStateList colorStateList = null;
        // Without a value here the view keeps its default background and index 1 is never read.
        if (typedArray.hasValue(0)) {
            TypedValue typedValue = new TypedValue();
            colorStateList = ColorStateList.valueOf(ColorAttributes.resolveColor(context ,typedArray, typedValue));
        }

        if (colorStateList != null) {
            BackgroundShapeDrawable spinnerBackground = new BackgroundShapeDrawable();
            spinnerBackground.applyTheme(context);
            spinnerBackground.refresh();
            spinnerBackground.setFillColor(colorStateList);
            spinnerBackground.setElevation(typedArray.getDimension(1, 0.0f));
            setBackground(spinnerBackground);
        }
        // Recycled on both paths, and only after index 1 has been read.
        typedArray.recycle();
    }
}
