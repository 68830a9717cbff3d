// Stand-in for a merged helper of AndroidX Fragment under the obfuscated name the code uses: a holder of a value (a synchronous activity result, a listener's owner)
// and the accessibility collection item info of a toggle button.
package androidx.fragment.app;

import android.view.accessibility.AccessibilityNodeInfo;

public class n_2 {
    public final Object a;
    public final int b;

    public n_2(Object value) {
        this(value, 0);
    }

    public n_2(Object value, int kind) {
        this.a = value;
        this.b = kind;
    }

    public static AccessibilityNodeInfo.CollectionItemInfo a(int rowIndex, int rowSpan, int columnIndex, int columnSpan, boolean selected) {
        return new AccessibilityNodeInfo.CollectionItemInfo(rowIndex, rowSpan, columnIndex, columnSpan, false, selected);
    }
}
