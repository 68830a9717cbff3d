// Stand-in for the FragmentManager's result callback of AndroidX Fragment under its obfuscated name: b(result) hands an ActivityResult to the fragment
// that launched the request.
package androidx.fragment.app;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.b_2;

public class m0_2 implements b_2 {
    final Fragment fragment;
    final int requestCode;

    public m0_2(Fragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
    }

    @Override
    public void b(Object result) {
        ActivityResult r = (ActivityResult) result;
        // Delivered even after the fragment is removed. AndroidX drops results for fragments it
        // can no longer find.
        fragment.onActivityResult(requestCode, r.getResultCode(), r.getData());
    }
}
