// Stand-in for a part of AndroidX RecyclerView.
package recycler;

import view.compat.AccessibilityDelegateCompat;

/**
 * The accessibility behaviour a list gives each of its item views.
 */
public class RecyclerDelegate extends AccessibilityDelegateCompat {
}
