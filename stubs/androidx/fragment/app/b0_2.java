// Stand-in for androidx.fragment.app.FragmentActivity under the code's obfuscated name (AndroidX Fragment): the activity type fragments are attached to.
package androidx.fragment.app;

public abstract class b0_2 extends FragmentActivity {
}
