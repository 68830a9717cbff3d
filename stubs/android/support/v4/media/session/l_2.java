// Stand-in for a merged helper under the obfuscated name the code uses: new l_2(activity) is the AndroidX ViewModelProvider of an activity (q(class) gives
// the activity's one view model of that class, made on first use); new l_2() is the Firebase transport-context builder (W backend name, X priority,
// c extras, m() the context).
package android.support.v4.media.session;

import androidx.activity.ComponentActivity;

import java.util.Map;

public class l_2 {
    final ComponentActivity owner;
    public String a;
    public Object b;
    public byte[] c;

    public l_2() {
        this.owner = null;
    }

    public l_2(ComponentActivity owner) {
        this.owner = owner;
    }

    public final Object q(Class<?> modelClass) {
        Map<String, Object> store = owner.getViewModelStore();
        // A local or anonymous class has no canonical name, so here it gets a key ending in null;
        // AndroidX throws IllegalArgumentException for it.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + modelClass.getCanonicalName();
        Object model = store.get(key);
        if (!modelClass.isInstance(model)) {
            try {
                model = modelClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
            store.put(key, model);
        }
        return model;
    }

    public final l_2 W(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.a = backendName;
        return this;
    }

    public final l_2 X(Object priority) {
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.b = priority;
        return this;
    }

    // The transport context: a value with the backend name, priority and extras.
    public final l_2 m() {
        if (a == null || b == null) {
            throw new IllegalStateException("Missing required properties:" + (a == null ? " backendName" : "") + (b == null ? " priority" : ""));
        }
        l_2 context = new l_2();
        context.a = a;
        context.b = b;
        context.c = c;
        return context;
    }
}
