// Stand-in for a part of AndroidX Core.
package h0;

import android.content.res.TypedArray;

/**
 * The type of a typed array's value.
 */
public final class e_2 {
    public static int a(TypedArray array, int index) {
        return array.getType(index);
    }
}
