// Stand-in for a part of AndroidX Core.
package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * The accessibility node of a view, as a delegate fills it in.
 */
public final class NodeInfoWrapper {
    public final AccessibilityNodeInfo nodeInfo;

    public NodeInfoWrapper(AccessibilityNodeInfo nodeInfo) {
        this.nodeInfo = nodeInfo;
    }

    public void addAction(int action) {
        this.nodeInfo.addAction(action);
    }

    public void setCollectionItemInfo(AccessibilityNodeInfo.CollectionItemInfo info) {
        this.nodeInfo.setCollectionItemInfo(info);
    }
}
