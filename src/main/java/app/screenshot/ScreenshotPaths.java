/*
 * Builds where a tab screenshot lives: a .tab_screen_shots folder under the app's external files
 * directory, holding a file named from the tab id, an orientation suffix and the png extension.
 */
package app.screenshot;

import app.media.files.FilePaths;

import android.graphics.Bitmap;

import java.io.File;

import valnonix.apps.vd.application.MyApplication;

public final class ScreenshotPaths {
    
    public static final String logTag;
    
    public static final Bitmap.CompressFormat compressFormat;
    
    static {
        // logTag takes BitmapFileStore's simple name, not this class's.
        String simpleName = BitmapFileStore.class.getSimpleName();
        logTag = simpleName;
        compressFormat = Bitmap.CompressFormat.PNG;
    }
    
    /**
     * Orientation 1 gives "_portrait" and any other value "_landscape"; for tab 7 in portrait,
     * "7_portrait" goes to appendExtension with "png". Neither directory nor file is created here.
     */
    public static File getScreenshotFile(int tabId, int orientation) {
        String str2;
        StringBuilder sb = new StringBuilder();
        String prefix = String.valueOf(tabId);
        sb.append(prefix);
        if (orientation == 1) {
            str2 = "_portrait";
        } else {
            str2 = "_landscape";
        }
        sb.append(str2);
        String fileNameWithoutExt = sb.toString();
        MyApplication instance = MyApplication.getInstance();
        File filesDir = instance.getExternalFilesDir(null);
        File file = new File(filesDir, ".tab_screen_shots");
        String fileName = FilePaths.appendExtension(fileNameWithoutExt, "png");
        File finalFile = new File(file, fileName);
        return finalFile;
    }
}
