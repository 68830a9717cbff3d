/*
 * Asks the package manager for the store app's package info on every call; finding it means the
 * app is installed.
 */
package availability;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether the store app that opens store links is installed.
 */
public final class PackageAvailabilityChecker {
    public final Context context;

    public PackageAvailabilityChecker(Context context) {
        this.context = context;
    }

    public boolean isAvailable() {
        try {
            // Only NameNotFoundException is caught; other failures from the package manager reach
            // the caller.
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
