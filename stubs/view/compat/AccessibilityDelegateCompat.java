// Stand-in for a part of AndroidX Core.
package view.compat;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import accessibility.NodeInfoWrapper;

/**
 * A view's accessibility behaviour; by default the platform's, which subclasses extend.
 */
public class AccessibilityDelegateCompat {
    public final View.AccessibilityDelegate originalDelegate = new View.AccessibilityDelegate();

    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        this.originalDelegate.onPopulateAccessibilityEvent(host, event);
    }

    public void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
        this.originalDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
    }

    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // Only the platform handles actions; AndroidX also tries the host's custom actions and
        // clickable spans.
        return this.originalDelegate.performAccessibilityAction(host, action, args);
    }
}
