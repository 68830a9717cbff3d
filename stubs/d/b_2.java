// Stand-in for androidx.activity.contextaware.OnContextAvailableListener under the code's obfuscated name (AndroidX Activity).
package d;

import android.content.Context;

public interface b_2 {
    void a(Context context);
}
