// Stand-in for androidx.fragment.app.FragmentStore (AndroidX Fragment): the fragments a FragmentManager has added, in order.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public final class FragmentStore {
    final ArrayList<Fragment> added = new ArrayList<>();

    public final List<Fragment> f() {
        return new ArrayList<>(added);
    }
}
