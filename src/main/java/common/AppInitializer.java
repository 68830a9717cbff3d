package common;

import android.content.Context;

import java.io.File;

import app.dialog.DialogActionListener;
import components.AppComponents;
import units.SizeUnit;

/** app.util.AppInitializer with the download and file screens' helpers. */
public abstract class AppInitializer extends app.util.AppInitializer {
    public static String formatSize(long bytes, SizeUnit unit, boolean forceDecimals) {
        return formatBytesIn(bytes, unit, forceDecimals);
    }

    public static SizeUnit getUnit(long bytes) {
        return pickSizeUnit(bytes);
    }

    /** The migration info dialog. */
    public static g.q_2 createDialog(Context context, int titleRes, DialogActionListener listener) {
        return showMigrationDialog(context, titleRes, listener);
    }

    /** A folder list's header: the storage's name for a storage root, else the folder's name. */
    public static String getTitle(String folderPath) {
        AppComponents components = AppComponents.getInstance();
        if (components.getStorageRoots().contains(folderPath)) {
            return components.getLabel(folderPath);
        }
        return new File(folderPath).getName();
    }
}
