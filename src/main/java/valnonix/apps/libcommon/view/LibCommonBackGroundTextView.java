/*
 * A BaseTextView that passes its context and attributes to c_2.n and uses the returned drawable as
 * background, keeping the default one when null comes back.
 */
package valnonix.apps.libcommon.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.bumptech.glide.c_2;

import widget.BaseTextView;

public class LibCommonBackGroundTextView extends BaseTextView {
    public LibCommonBackGroundTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Drawable background = c_2.n(context, attrs);
        if (background != null) {
            setBackground(background);
        }
    }
}
