/*
 * Shows a toast with a custom layout. It inflates toast_layout, tints a nine-patch background, and
 * fills in the message text and an optional icon. It then applies the shared ToastConfig settings
 * for typeface, text size, placement and replacement of an earlier toast before showing it.
 */
package app.download6;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import util.ResourceUtils;

import com.google.android.gms.internal.ads.vq1;

import valnonix.apps.vd.R;

import app.text.StringUtils;
import notices.ToastConfig;

public abstract class ToastUtils extends com.bumptech.glide.c_2 {
    /**
     * Pass -1 as iconRes for a text-only toast. Any other value must resolve to a drawable, or the
     * call throws IllegalArgumentException before any toast is shown.
     */
    public static void showToast(Context context, int messageRes, int iconRes) {
        Drawable drawable;
        boolean withIcon = iconRes != -1;
        String message = StringUtils.getString(messageRes);
        if (withIcon) {
            drawable = ResourceUtils.getDrawable(context, iconRes);
        } else {
            drawable = null;
        }
        int backgroundColor = vq1.j(R.attr.appColorRedFloating, context, "h");
        int textColor = vq1.j(R.attr.appColorOnRed, context, "h");
        Typeface typeface = ToastConfig.typeface;
        // The text is empty because the custom view set below shows the message; duration 0 is
        // Toast.LENGTH_SHORT.
        Toast toast = Toast.makeText(context, "", 0);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View toastView = layoutInflater.inflate(R.layout.toast_layout, null);
        LinearLayout linearLayout = (LinearLayout) toastView.findViewById(R.id.toast_root);
        ImageView imageView = (ImageView) toastView.findViewById(R.id.toast_icon);
        TextView textView = (TextView) toastView.findViewById(R.id.toast_text);
        // The cast requires this resource to be a nine-patch. SRC_IN then keeps its shape and
        // alpha and replaces its colour with backgroundColor.
        NinePatchDrawable ninePatchDrawable = (NinePatchDrawable) ResourceUtils.getDrawable(context, 2131231166);
        ninePatchDrawable.setColorFilter(backgroundColor, PorterDuff.Mode.SRC_IN);
        toastView.setBackground(ninePatchDrawable);
        if (withIcon) {
            if (drawable != null) {
                // The icon is tinted with the text colour only when tintIcon is set, so untinted
                // icons keep their own colours.
                if (ToastConfig.tintIcon) {
                    drawable.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
                }
                imageView.setBackground(drawable);
            } else {
                throw new IllegalArgumentException("Avoid passing 'icon' as null if 'withIcon' is set to true");
            }
        } else {
            // GONE, so the icon takes no space and the text moves to the start.
            imageView.setVisibility(View.GONE);
        }
        textView.setText(message);
        textView.setTextColor(textColor);
        textView.setTypeface(ToastConfig.typeface);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so ToastConfig.textSize is read as scaled pixels.
        textView.setTextSize(2, ToastConfig.textSize);
        toast.setView(toastView);
        // The earlier toast is cancelled, and this one recorded, only when cancelPrevious is
        // false; when it is true, lastToast is left unchanged.
        if (!ToastConfig.cancelPrevious) {
            Toast previousToast = ToastConfig.lastToast;
            if (previousToast != null) {
                previousToast.cancel();
            }
            ToastConfig.lastToast = toast;
        }
        // A value of -1 in any of these three settings keeps the toast's own default. For example,
        // gravity -1 with xOffset 20 uses the default gravity shifted by 20 pixels.
        int gravity = ToastConfig.gravity;
        if (gravity == -1) {
            gravity = toast.getGravity();
        }
        int xOffset = ToastConfig.xOffset;
        if (xOffset == -1) {
            xOffset = toast.getXOffset();
        }
        int yOffset = ToastConfig.yOffset;
        if (yOffset == -1) {
            yOffset = toast.getYOffset();
        }
        toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }
}
