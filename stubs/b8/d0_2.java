// Stand-in for a part of AndroidX Core.
package b8;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.ImageView;

/**
 * View, bundle and resource helpers under the short names the code calls: v tints an image, d
 * reads a binder from a bundle, e loads a colour state list.
 */
public final class d0_2 {
    private d0_2() {
    }

    public static void v(ImageView view, ColorStateList tint) {
        view.setImageTintList(tint);
    }

    public static IBinder d(Bundle bundle, String key) {
        return bundle.getBinder(key);
    }

    public static ColorStateList e(Context context, int resId) {
        return context.getColorStateList(resId);
    }
}
