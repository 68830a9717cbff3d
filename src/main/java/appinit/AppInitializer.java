package appinit;

import android.content.Context;

import java.io.File;
import java.util.List;

import app.dialog.DialogActionListener;
import components.AppComponents;
import media.MuxerInput;
import net.jalvovia.RequestKey;
import units.SizeUnit;

/**
 * app.util.AppInitializer with the helpers of the file list, the tabs, the download and file
 * screens and the audio conversion under the names they use.
 */
public abstract class AppInitializer extends app.util.AppInitializer {
    /** A file's shown name: without the ".plc_" prefix of a file kept out of media scans. */
    public static String displayName(String fileName) {
        return stripPlcPrefix(fileName);
    }

    public static boolean isBlankUrl(String url) {
        return isEmptyPage(url);
    }

    /** The video id of a twimg thumbnail address, or null. */
    public static String thumbKeyOf(RequestKey requestKey) {
        return extractTwimgVideoId(requestKey);
    }

    /** Only MPEG-TS segments: they can be remuxed by the TS muxer. */
    public static boolean isTsCompatible(List<MuxerInput> segments) {
        return containsOnlyTs(segments);
    }

    /** Any MPEG-TS segment: the plain MP4 path cannot take the list. */
    public static boolean hasIncompatibleInput(List<MuxerInput> segments) {
        return containsTs(segments);
    }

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
