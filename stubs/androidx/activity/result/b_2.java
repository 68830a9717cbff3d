// Stand-in for androidx.activity.result.ActivityResultCallback (AndroidX Activity) under its obfuscated name: b(result) takes a launched request's result.
package androidx.activity.result;

public interface b_2 {
    void b(Object result);
}
