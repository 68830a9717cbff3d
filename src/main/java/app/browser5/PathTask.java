/*
 * Deletes the stored bitmap for each path in the list it was built with, skipping entries that
 * fail isNonEmpty; run never reads kind.
 */
package app.browser5;

import java.util.ArrayList;
import java.util.List;

import app.screenshot.BitmapFileStore;
import text.StringUtils;

public final class PathTask implements Runnable {
    public final int kind;
    public final List paths;

    public PathTask(int kind, ArrayList paths) {
        this.kind = kind;
        this.paths = paths;
    }

    @Override // java.lang.Runnable
    public final void run() {
        for (String str : (List<String>) this.paths) {
            if (StringUtils.isNonEmpty(str)) {
                BitmapFileStore.deleteBitmap(str);
            }
        }
    }
}
