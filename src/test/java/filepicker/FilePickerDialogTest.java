package filepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.bookmarks.BookmarkClickListener;
import app.bookmarks.BookmarkDialogParams;
import app.bookmarks.BookmarkMenuAction;
import app.bookmarks.TabManager;
import app.bookmarks2.Bookmark;
import app.browser2.BrowserScreen;
import app.browser5.ServiceLocator;
import dialogs.DialogBuilder;
import valnonix.apps.vd.R;
import valnonix.apps.vd.Start;

/**
 * The in-app file picker, as bookmark export and import open it below API 30: folders and bookmark
 * files only, a folder opens as a new list, a typed name creates the file, a picked file and OK
 * hand it to the action.
 */
@RunWith(RobolectricTestRunner.class)
public class FilePickerDialogTest {
    private BrowserScreen screen;
    private BookmarkClickListener sync;

    private FilePickerDialog open(int action, String name) {
        DialogBuilder builder = sync.createFileDialog(new BookmarkDialogParams(), new BookmarkMenuAction(sync, action));
        builder.title = "bookmarks";
        builder.defaultName = name;
        builder.allowDirectoryAccess = true;
        builder.show();
        BrowserScreen.idle();
        return (FilePickerDialog) screen.activity.getSupportFragmentManager().findFragmentByTag("FilePickerDialog");
    }

    private static List<String> rows(FilePickerDialog picker) {
        RecyclerView list = picker.getCurrentListView();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.fileName)).getText().toString());
        }
        return names;
    }

    private static View row(FilePickerDialog picker, String name) {
        RecyclerView list = picker.getCurrentListView();
        return list.getChildAt(rows(picker).indexOf(name));
    }

    private static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BrowserScreen.idle();
    }

    private static List<String> stored() {
        List<String> urls = new ArrayList<>();
        for (Object bookmark : ServiceLocator.getPreferences().getBookmarks()) {
            urls.add(((Bookmark) bookmark).url);
        }
        return urls;
    }

    @Test
    public void exportsToATypedNameAndImportsAPickedFile() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        new File(root, "Backups").mkdirs();
        new File(root, ".hidden").mkdirs();
        Files.write(new File(root, "notes.txt").toPath(), new byte[]{1});
        screen = BrowserScreen.open();
        screen.go("example.org");
        screen.load("https://example.org");
        screen.browser.accept(R.id.addRemoveBookmark);
        screen.browser.accept(R.id.bookmarks);
        BrowserScreen.idle();
        TabManager drawer = screen.browser.bookmarkController;
        sync = new BookmarkClickListener(drawer, 2);

        FilePickerDialog export = open(0, "bookmarks");
        assertEquals(List.of("Backups"), rows(export));
        row(export, "Backups").performClick();
        assertEquals(List.of(), rows(export));
        assertEquals(View.VISIBLE, export.emptyMsgContainer.getVisibility());
        EditText name = export.dialogView.findViewById(R.id.fileName);
        assertEquals("bookmarks", name.getText().toString());
        name.setText("saved.bkm");
        export.dialogView.findViewById(R.id.createFileButton).performClick();
        File saved = new File(root, "Backups/saved.bkm");
        Start.until(saved::exists);
        assertTrue(new String(Files.readAllBytes(saved.toPath())).contains("https://example.org"));

        screen.browser.accept(R.id.addRemoveBookmark);
        assertEquals(List.of(), stored());
        FilePickerDialog load = open(1, null);
        assertEquals(View.GONE, load.dialogView.findViewById(R.id.createFileContainer).getVisibility());
        ok();
        assertEquals(screen.activity.getString(R.string.filePickerDialogNoFileSelectedMsg), ShadowToast.getTextOfLatestToast());
        load = open(1, null);
        row(load, "Backups").performClick();
        row(load, "saved.bkm").performClick();
        ok();
        Start.until(() -> stored().equals(List.of("https://example.org")));
    }
}
