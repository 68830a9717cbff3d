package ui.layout;

import android.widget.RelativeLayout;

public abstract class LayoutParamsHolder {
    
    public static final android.widget.RelativeLayout.LayoutParams matchParentParams;
    
    static {
        // -1 and -2 are the platform values for MATCH_PARENT and WRAP_CONTENT.
        matchParentParams = new RelativeLayout.LayoutParams(-1, -1);
        // the wrap-content params are created but not kept
        new RelativeLayout.LayoutParams(-2, -2);
    }
}
