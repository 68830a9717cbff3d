/*
 * Fixed, read-only list of the bookmark sync dialog's entries: import from file at position 0 and
 * export to file at position 1. Adding or replacing entries throws UnsupportedOperationException.
 */
package app.browser.menu2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import valnonix.apps.vd.R;

public final class SyncDialogItems {

    public static final List<MenuItem2> items =
            Collections.unmodifiableList(Arrays.asList(

                    new MenuItem2(R.drawable.bookmarks_import_from_file,
                            R.string.browserViewContainerBookmarkSyncDialogImportFromFile),

                    new MenuItem2(R.drawable.bookmarks_export_to_file,
                            R.string.browserViewContainerBookmarkSyncDialogExportToFile)

            ));

}
