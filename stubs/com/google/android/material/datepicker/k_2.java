// Stand-in for com.google.android.material.datepicker.MaterialCalendar (Material Components) under its obfuscated name: B is the shown selector
// (1 the day grid, 2 the year list), h(selector) switches between the two views.
package com.google.android.material.datepicker;

import android.view.View;

public class k_2 {
    public int B = 1;
    public View dayFrame;
    public View yearFrame;

    public final void h(int selector) {
        B = selector;
        if (dayFrame != null) {
            dayFrame.setVisibility(selector == 1 ? View.VISIBLE : View.GONE);
        }
        if (yearFrame != null) {
            yearFrame.setVisibility(selector == 2 ? View.VISIBLE : View.GONE);
        }
    }
}
