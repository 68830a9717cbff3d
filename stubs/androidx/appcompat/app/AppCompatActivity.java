// Stand-in for androidx.appcompat.app.AppCompatActivity (AndroidX AppCompat): a fragment activity whose support action bar is a Toolbar of its layout.
package androidx.appcompat.app;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.b0_2;

public class AppCompatActivity extends b0_2 {
    g.b_2 supportActionBar;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        int mode = AppCompatDelegate.defaultNightMode;
        if (mode == AppCompatDelegate.MODE_NIGHT_NO || mode == AppCompatDelegate.MODE_NIGHT_YES) {
            Configuration override = new Configuration();
            override.uiMode = (base.getResources().getConfiguration().uiMode & ~Configuration.UI_MODE_NIGHT_MASK)
                    | (mode == AppCompatDelegate.MODE_NIGHT_YES ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO);
            applyOverrideConfiguration(override);
        }
        AppCompatDelegate.activities.put(this, Boolean.TRUE);
    }

    // The toolbar becomes the window's action bar: it shows the title and the options menu and reports home clicks.
    public void setSupportActionBar(Toolbar toolbar) {
        // AppCompat wraps the toolbar in its own ToolbarActionBar, while this stub hands it to the
        // framework setActionBar, which throws if the window's theme already supplies an action
        // bar.
        setActionBar(toolbar);
        supportActionBar = toolbar == null ? null : new g.b_2(getActionBar());
    }

    public g.b_2 getSupportActionBar() {
        return supportActionBar;
    }

    // Runs the callback as a framework action mode and hands back its wrapper (null when none could start).
    public k.c_2 startSupportActionMode(k.b_2 callback) {
        final k.c_2[] wrapper = new k.c_2[1];
        // AppCompat starts its own action mode through its delegate, while this stub starts a
        // framework one, so wrapper[0] stays null until onCreateActionMode has run.
        ActionMode mode = startActionMode(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode m, Menu menu) {
                wrapper[0] = new k.c_2(m);
                return callback.c(wrapper[0], new l.o_2(menu));
            }

            @Override
            public boolean onPrepareActionMode(ActionMode m, Menu menu) {
                return callback.b(wrapper[0], new l.o_2(menu));
            }

            @Override
            public boolean onActionItemClicked(ActionMode m, MenuItem item) {
                return callback.a(wrapper[0], item);
            }

            @Override
            public void onDestroyActionMode(ActionMode m) {
                callback.e(wrapper[0]);
            }
        });
        return mode == null ? null : wrapper[0];
    }
}
