// Stand-in for the rollout assignment list of Firebase Crashlytics under the obfuscated name the code uses: j(list) replaces the kept assignments (at
// most maxEntries) and tells whether they changed, d() gives a copy of them.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public class hn0 {
    final int maxEntries;
    final ArrayList<Object> assignments = new ArrayList<>();

    public hn0(int maxEntries) {
        this.maxEntries = maxEntries;
    }

    public final synchronized boolean j(List entries) {
        List<Object> next = new ArrayList<Object>(entries.size() > maxEntries ? entries.subList(0, maxEntries) : entries);
        if (next.equals(assignments)) {
            return false;
        }
        assignments.clear();
        assignments.addAll(next);
        return true;
    }

    public final synchronized List d() {
        return new ArrayList<>(assignments);
    }
}
