/*
 * Parses a binary bookmark export into two lists, bookmarks and then folders, and returns them
 * together in a TaskHandler. The stream must start with a fixed magic int and then the version 2.
 * Each list is a non-negative count followed by that many records of title, url, optional icon and
 * position, in the order ImageItem.write produces. A header or count mismatch throws a
 * RuntimeException with a localized message from getStringResource.
 */
package thumbnail.image;

import android.graphics.Bitmap;

import app.tasks.TaskHandler;

import text.StringUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

import valnonix.apps.vd.R;

public abstract class BookmarkReader extends StringUtils {

    public static TaskHandler readBookmarks(DataInputStream in) throws IOException {
        // A wrong first int is reported as a corrupted file, and a wrong second int as an
        // unsupported version.
        if (in.readInt() != -1371277165) {
            throw new RuntimeException(getStringResource(R.string.browserViewContainerBookmarkImportErrorMsgCauseCorruptedFile));
        } else if (in.readInt() != 2) {
            throw new RuntimeException(getStringResource(R.string.browserViewContainerBookmarkImportErrorMsgCauseInvalidVersion));
        } else {
            int i;
            String title;
            String url;
            Bitmap icon;
            int bookmarksNum = in.readInt();
            // A negative count means corrupted data; a count of zero just yields an empty list.
            if (bookmarksNum < 0) {
                throw new RuntimeException(getStringResource(R.string.browserViewContainerBookmarkImportErrorMsgCauseCorruptedFile));
            }
            ArrayList<Bookmark> bookmarks = new ArrayList();
            for (i = 0; i < bookmarksNum; i++) {
                title = in.readUTF();
                url = in.readUTF();
                icon = ImageItem.readBitmap(in);
                int position = in.readInt();
                bookmarks.add(new Bookmark(position, icon, title, url));
            }
            int foldersNum = in.readInt();
            if (foldersNum < 0) {
                throw new RuntimeException(getStringResource(R.string.browserViewContainerBookmarkImportErrorMsgCauseCorruptedFile));
            }
            ArrayList<BookmarkFolder> folders = new ArrayList();
            for (i = 0; i < foldersNum; i++) {
                title = in.readUTF();
                url = in.readUTF();
                icon = ImageItem.readBitmap(in);
                // Position is the record's last field, so it is read only after the icon on the
                // previous line.
                folders.add(new BookmarkFolder(in.readInt(), icon, title, url));
            }
            return new TaskHandler(bookmarks, 18, folders);
        }
    }
}
