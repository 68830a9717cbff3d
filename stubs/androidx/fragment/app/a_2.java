// Stand-in for androidx.fragment.app.BackStackRecord under the code's obfuscated name (AndroidX Fragment): new a_2(manager).e(id, fragment, tag).h(allowStateLoss).
package androidx.fragment.app;

public final class a_2 extends BackStackRecord {
    public a_2(FragmentManager manager) {
        super(manager);
    }
}
