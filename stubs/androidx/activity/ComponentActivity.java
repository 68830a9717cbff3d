// Stand-in for androidx.activity.ComponentActivity (AndroidX Activity): the base activity of AndroidX, holding the activity's view models by key.
package androidx.activity;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class ComponentActivity extends Activity {
    final HashMap<String, Object> viewModels = new HashMap<>();

    public Map<String, Object> getViewModelStore() {
        return viewModels;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isChangingConfigurations()) {
            // Unlike AndroidX, the models are dropped without their onCleared being called.
            viewModels.clear();
        }
    }
}
