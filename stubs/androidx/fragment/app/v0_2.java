// Stand-in for the FragmentManager implementation of AndroidX Fragment (androidx.fragment.app.FragmentManagerImpl), as the code names it.
package androidx.fragment.app;

public final class v0_2 extends FragmentManager {
    v0_2(b0_2 host) {
        super(host);
    }
}
