/*
 * Informational banner with two behaviours chosen once at construction. Mode 0 shows a
 * battery-optimisation hint. Mode 1 scans the storage roots from AppComponents for a leftover
 * download directory and shows an import hint. When no condition holds, refresh hides the
 * container. The two click listeners are built by the constructor for the matching mode, so the
 * banner's buttons always act on that mode's preference.
 */
package app.files;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;

import app.prefs.PrefsReader;
import components.AppComponents;
import app.ui.ColorAttributes;
import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;
import settings2.AppSettings;
import app.text.StringUtils;
import views.MessageBanner;

public final class DownloadWarningBanner extends MessageBanner {
    // A Context in mode 0, the owning FileViewFragment in mode 1.
    public final Object context;
    public final View.OnClickListener settingsClickListener;
    public final View.OnClickListener dismissClickListener;
    /**
     * Set only by the constructor: 0 for the Context-based form, 1 for the FileViewFragment form.
     */
    public final int mode;

    // Mode 0 shows the battery optimization hint, mode 1 the old download directory hint.
    @Override
    public final void refresh() {
        switch (this.mode) {
            case 0:
                // The hint needs API 23 or later, the preference left at its default of true, and
                // the app not exempt from battery optimisations. MessageClickListener action 1
                // stores false and stops it.
                if (Build.VERSION.SDK_INT >= 23 && AppSettings.preferences.getBoolean("showPowerSavingOnMsg", true) && !((PowerManager) ((Context) this.context).getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(((Context) this.context).getPackageName())) {
                    showWarning(R.string.batteryOptimizationOnMsg, this.settingsClickListener, this.dismissClickListener);
                    return;
                } else {
                    ((FrameLayout) this.container).setVisibility(View.GONE);
                    return;
                }
            default:
                // Only on API 30 or later, and only until the cancelled preference is stored as
                // true.
                if (Build.VERSION.SDK_INT >= 30 && !AppSettings.preferences.getBoolean("cancelledImportOldDownloadDirectoryMsg", false)) {
                    // First pass: a root's album directory counts only if it exists and its
                    // absolute path was recorded in the foundOldInstallDirectories set. An absent
                    // set is read as empty.
                    Iterator directoryIterator = AppComponents.getInstance().getStorageRoots().iterator();
                    while (directoryIterator.hasNext()) {
                        File file = ColorAttributes.findAlbumDirectory((String) directoryIterator.next());
                        if (file != null && file.isDirectory() && new PrefsReader(MyApplication.getInstance().getSharedPreferences("oldPublicDownloadDirectoryDetectorStateSettings", 0)).getStringSet("foundOldInstallDirectories", new HashSet<>()).contains(file.getAbsolutePath())) {
                            this.showMessageWithIcons(R.string.oldDownloadDirectoryDetectedMsg, R.drawable.ic_msg_import, this.settingsClickListener, R.drawable.ic_button_cancel, this.dismissClickListener);
                            return;
                        }
                    }
                    // Second pass: any root that has a subdirectory with the default album name
                    // shows the same message, whether recorded or not.
                    Iterator storageIterator = AppComponents.getInstance().getStorageRoots().iterator();
                    while (storageIterator.hasNext()) {
                        if (new File(new File((String) storageIterator.next(), StringUtils.getString(R.string.applicationDefaultAlbumName_Selector)).getAbsolutePath()).isDirectory()) {
                            this.showMessageWithIcons(R.string.oldDownloadDirectoryDetectedMsg, R.drawable.ic_msg_import, this.settingsClickListener, R.drawable.ic_button_cancel, this.dismissClickListener);
                            return;
                        }
                    }
                }
                ((FrameLayout) this.container).setVisibility(View.GONE);
                return;
        }
    }

    /**
     * Mode 0 keeps the container's Context, which refresh and MessageClickListener cast to
     * Context.
     */
    public DownloadWarningBanner(FrameLayout container) {
        super(container);
        this.mode = 0;
        this.settingsClickListener = new MessageClickListener(this, 0);
        this.dismissClickListener = new MessageClickListener(this, 1);
        this.context = container.getContext();
    }

    /**
     * Mode 1 stores the fragment in context, and refresh never casts it in that mode.
     */
    public DownloadWarningBanner(FileViewFragment owner, FrameLayout container) {
        super(container);
        this.mode = 1;
        this.context = owner;
        this.settingsClickListener = new MigrationInfoClickListener(this, 0);
        this.dismissClickListener = new MigrationInfoClickListener(this, 1);
    }
}
