/*
 * A FrameLayout that passes its context and attributes to c_2.n and uses the returned drawable as
 * background, keeping the default one when null comes back.
 */
package valnonix.apps.libcommon.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bumptech.glide.c_2;

public class LibCommonBackGroundView extends FrameLayout {
    public LibCommonBackGroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable background = c_2.n(context, attrs);
        if (background != null) {
            setBackground(background);
        }
    }
}
