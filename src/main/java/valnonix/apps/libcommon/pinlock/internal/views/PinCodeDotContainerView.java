/*
 * Shows one dot per PIN digit inside an inflated container, drawing the first entered positions
 * with an active oval drawable and the rest with an inactive one. setPinLength rebuilds the row
 * and resets it to empty, and updateDotColors recolors it as digits change; both drawables are
 * built once and shared by every dot.
 */
package valnonix.apps.libcommon.pinlock.internal.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.internal.ads.vq1;

import text.StringUtils;

import java.util.ArrayList;

import valnonix.apps.vd.R;

public class PinCodeDotContainerView extends RelativeLayout {
    public final GradientDrawable activeDotDrawable;
    public final Context context;
    public final GradientDrawable inactiveDotDrawable;
    public final ViewGroup dotContainer;
    /**
     * Dots in display order; empty until setPinLength runs, so updateDotColors does nothing before
     * then.
     */
    public final ArrayList dotViews;

    public PinCodeDotContainerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Must be assigned before the drawables are built, because createDotDrawable reads this
        // field.
        this.context = context;
        this.activeDotDrawable = createDotDrawable(R.attr.colorPrimary, R.attr.colorPrimary);
        this.inactiveDotDrawable = createDotDrawable(R.attr.colorSecondary, R.attr.colorSecondaryVariant);


        this.dotContainer = (ViewGroup) ((ViewGroup) LayoutInflater.from(context).inflate(R.layout.pin_lock_dot_container_view, this)).findViewById(R.id.round_container);
        ArrayList arrayList = new ArrayList();
        this.dotViews = arrayList;
    }

    public final GradientDrawable createDotDrawable(int fillColorAttrRes, int strokeColorAttrRes) {
        // Stroke width comes from the pinLockPinDotStrokeThickness dimension; the colors use the
        // two attribute ids given.
        int strokeWidth = StringUtils.getDimensionPixelSize(R.dimen.pinLockPinDotStrokeThickness);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        Context context = this.context;
        gradientDrawable.setColor(vq1.j(fillColorAttrRes, context, "PinCodeDotContainerView"));
        gradientDrawable.setStroke(strokeWidth, vq1.j(strokeColorAttrRes, context, "PinCodeDotContainerView"));
        return gradientDrawable;
    }

    public final void updateDotColors(int length) {
        for (int i = 0; i < this.dotViews.size(); i++) {
            // Same as i < length: with length 3 and six dots, indices 0 to 2 get the active
            // drawable and 3 to 5 the inactive one; a length of zero or less leaves all inactive,
            // and six or more makes all active.
            if (length - 1 >= i) {
                ((ImageView) this.dotViews.get(i)).setImageDrawable(this.activeDotDrawable);
            } else {
                ((ImageView) this.dotViews.get(i)).setImageDrawable(this.inactiveDotDrawable);
            }
        }
    }

    public void setPinLength(int pinLength) {
        ArrayList newDotViews = new ArrayList(pinLength);
        // Emptied first so reused dots have no parent when added again; addView rejects a child
        // that is still attached.
        this.dotContainer.removeAllViews();
        for (int i = 0; i < pinLength; ++i) {

            // Reuse existing dots, inflate only the missing ones
            ImageView dotView;
            // Growing from 4 to 6 reuses the first four dots and inflates two; shrinking from 6 to
            // 4 keeps the first four and drops the rest.
            if (i < this.dotViews.size()) {
                dotView = (ImageView) this.dotViews.get(i);
            } else {
                Object inflate = LayoutInflater.from(this.context).inflate(R.layout.pin_lock_dot_view, this.dotContainer, false);
                dotView = (ImageView) inflate;
            }

            this.dotContainer.addView(dotView);
            newDotViews.add(dotView);
        }
        this.dotViews.clear();
        this.dotViews.addAll(newDotViews);
        // Every dot starts inactive after a resize, so the entered length must be applied again.
        updateDotColors(0);
    }
}
