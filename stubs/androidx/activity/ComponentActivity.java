// Stand-in for androidx.activity.ComponentActivity (AndroidX Activity): the base activity of AndroidX.
package androidx.activity;

import android.app.Activity;

public class ComponentActivity extends Activity {
}
