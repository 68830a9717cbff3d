/*
 * Customizes accessibility for several widget kinds through one delegate class, choosing behavior
 * by the mode number passed in with the target object. Each callback switches on mode and casts
 * target to the type that mode expects: 0 a RecyclerAccessibilityHelper, 1 a BottomSheetDialog, 2
 * a MaterialButtonToggleGroup, 3 a CheckableImageButton, 4 a NavigationMenuItemView, 5 a
 * MessageBar. Mode and target must be paired correctly at construction, or the casts throw. The
 * node-info default branch advertises action 1048576, and performAccessibilityAction handles that
 * action for modes 1 and 5.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

import accessibility.NodeInfoWrapper;
import bars.MessageBar;
import recycler.ItemAdapter;
import recycler.ItemViewHolder;
import bottomsheet.BottomSheetDialog;
import view.compat.AccessibilityDelegateCompat;

public final class AccessibilityDelegate extends AccessibilityDelegateCompat {
    public final int mode;
    public final Object target;

    public AccessibilityDelegate(int mode, final Object target) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        // Only mode 3 adds anything to the event: it copies the checked state after the base class
        // has filled the event in.
        switch (mode) {
            case 3:
                super.onPopulateAccessibilityEvent(host, event);
                event.setChecked(((CheckableImageButton) target).isChecked());
                break;
            default:
                super.onPopulateAccessibilityEvent(host, event);
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
        // The wrapper's raw node is what the non-recycler branches pass to the base delegate and
        // then update.
        AccessibilityNodeInfo infoCompat = info.nodeInfo;
        switch (mode) {
            case 0: {
                // Mode 0 forwards to the helper's saved item delegate rather than to the base
                // class, so that delegate's node info is kept.
                final RecyclerAccessibilityHelper helper = (RecyclerAccessibilityHelper) target;
                helper.originalItemDelegate.onInitializeAccessibilityNodeInfo(host, info);
                final RecyclerView rv = helper.recyclerView;
                final ItemViewHolder vh = RecyclerView.K(host);

                // Stays -1 when no view holder is found for host, and the adapter receives that -1
                // unchanged.
                int position = -1;

                if (vh != null) {
                    position = vh.getPosition();
                }

                final ItemAdapter adapter = rv.getAdapter();

                // Only an adapter that is also a ProvisionRequest gets the per-item call.
                if (adapter instanceof ProvisionRequest) {
                    ((ProvisionRequest) adapter).initItemAccessibility(position);
                }
                break;
            }
            case 1: {
                originalDelegate.onInitializeAccessibilityNodeInfo(host, infoCompat);
                final BottomSheetDialog dialog = (BottomSheetDialog) target;
                // The dismiss action and the dismissable flag are offered only while the dialog is
                // cancelable, which matches the check in performAccessibilityAction.
                if (dialog.cancelable) {
                    info.addAction(1048576);
                    infoCompat.setDismissable(true);
                } else {
                    infoCompat.setDismissable(false);
                }
                break;
            }
            case 2: {
                originalDelegate.onInitializeAccessibilityNodeInfo(host, infoCompat);
                final MaterialButtonToggleGroup group = (MaterialButtonToggleGroup) target;

                // This is the index among the group's counted buttons. It stays -1 if host is not
                // a MaterialButton or is not found among the children.
                int index = -1;
                if (host instanceof MaterialButton) {
                    // Children before host count only if they are MaterialButtons and group.c
                    // returns true for their position. For example, with children [button where c
                    // is true, button where c is false, host], index becomes 1.
                    int virtualIndex = 0;
                    for (int i = 0; i < group.getChildCount(); i++) {
                        if (group.getChildAt(i) == host) {
                            index = virtualIndex;
                            break;
                        }
                        if (group.getChildAt(i) instanceof MaterialButton && group.c(i)) {
                            virtualIndex++;
                        }
                    }
                }

                final MaterialButton button = (MaterialButton) host;
                // The computed index and the button's checked state go into the collection item
                // info.
                info.setCollectionItemInfo(androidx.fragment.app.n_2.a(0, 1, index, 1, button.isChecked()));
                break;
            }
            case 3: {
                originalDelegate.onInitializeAccessibilityNodeInfo(host, infoCompat);
                final CheckableImageButton view = (CheckableImageButton) target;
                // Checkable comes from the button's B field and checked comes from isChecked, so
                // the two are set independently.
                infoCompat.setCheckable(view.B);
                infoCompat.setChecked(view.isChecked());
                break;
            }
            case 4: {
                originalDelegate.onInitializeAccessibilityNodeInfo(host, infoCompat);
                final NavigationMenuItemView itemView = (NavigationMenuItemView) target;
                infoCompat.setCheckable(itemView.U);
                break;
            }
            // Any other mode, including 5, marks the node dismissable and adds action 1048576
            // unconditionally.
            default:
                originalDelegate.onInitializeAccessibilityNodeInfo(host, infoCompat);
                info.addAction(1048576);
                infoCompat.setDismissable(true);
        }
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        switch (mode) {
            case 0:
                // Mode 0 hands every action to the saved item delegate and never to the base
                // class.
                return ((RecyclerAccessibilityHelper) target).originalItemDelegate.performAccessibilityAction(host, action, args);
            case 1:
                if (action == 1048576) {
                    BottomSheetDialog dialog = ((BottomSheetDialog) target);
                    // A dialog that is not cancelable ignores the dismiss action here and leaves
                    // it to the base class.
                    if (dialog.cancelable) {
                        dialog.cancel();
                        return true;
                    }
                }
                return super.performAccessibilityAction(host, action, args);
            case 5:
                // For mode 5, the dismiss action dispatches a dismiss with code 3 and reports the
                // action as handled. Any other action falls through to the default branch.
                if (action == 1048576) {
                    ((MessageBar) target).dispatchDismiss(3);
                    return true;
                }
            default:
                return super.performAccessibilityAction(host, action, args);
        }
    }
}
