// Stand-in for com.google.android.material.bottomsheet.BottomSheetBehavior (Material Components).
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
}
