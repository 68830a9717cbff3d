// Stand-in for androidx.activity.result.ActivityResultRegistry (AndroidX Activity) under its obfuscated name: b maps request codes to keys, f the keys to
// their callbacks, e lists the keys launched and waiting, g/h keep results that came with no live callback; a(...) dispatches a result.
package androidx.activity;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import java.util.ArrayList;
import java.util.HashMap;

public class e_2 {
    public final HashMap<Integer, String> b = new HashMap<>();
    public final ArrayList<String> e = new ArrayList<>();
    public final HashMap<String, androidx.activity.result.e_2> f = new HashMap<>();
    public final HashMap<String, Object> g = new HashMap<>();
    public final HashMap<String, ActivityResult> h = new HashMap<>();

    public final boolean a(int requestCode, int resultCode, Intent data) {
        String key = b.get(requestCode);
        if (key == null) {
            return false;
        }
        androidx.activity.result.e_2 entry = f.get(key);
        if (entry != null && entry.a != null && e.remove(key)) {
            // The callback gets the raw ActivityResult here, where AndroidX first passes
            // resultCode and data through the entry's contract (parseResult).
            entry.a.b(new ActivityResult(resultCode, data));
        } else {
            g.remove(key);
            h.put(key, new ActivityResult(resultCode, data));
        }
        return true;
    }
}
