/*
 * Drives the bookmarks drawer's export and import through FilePickerDialog in a Robolectric
 * browser screen. open() forces SDK_INT to 29 for the click that shows the picker, restores it,
 * then finds the picker by its fragment tag. rows() and row() read the list by the fileName text
 * of each row on screen. The single test exports a bookmark to a typed file name, removes the
 * bookmark, and imports the file to bring it back, checking the empty-folder message, the hidden
 * create-file controls and the no-selection toast along the way.
 */
package filepicker;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.bookmarks.TabManager;
import app.bookmarks2.Bookmark;
import app.browser2.BrowserScreen;
import app.browser5.ServiceLocator;
import valnonix.apps.vd.R;
import valnonix.apps.vd.Start;

/**
 * The in-app file picker, as the bookmarks drawer's export and import open it below API 30, both at
 * the storage root: folders and bookmark files only, a folder opens as a new list, a typed name
 * (export only) creates the file, a picked file and OK hand it to the action.
 */
@RunWith(RobolectricTestRunner.class)
public class FilePickerDialogTest {
    /**
     * Set by the test before open() is called, which reads both.
     */
    private BrowserScreen screen;
    private TabManager drawer;

    /** The drawer's sync button and its dialog's row (0 import, 1 export), below API 30. */
    private FilePickerDialog open(int row) {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        ((ViewGroup) ((ViewGroup) drawer.view).getChildAt(0)).getChildAt(2).performClick();
        BrowserScreen.idle();
        // Picks the given row in the dialog the sync button opens, then runs pending main-thread
        // work before the fragment lookup.
        BrowserScreen.list(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).performItemClick(null, row, row);
        BrowserScreen.idle();
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        return (FilePickerDialog) screen.activity.getSupportFragmentManager().findFragmentByTag("FilePickerDialog");
    }

    /**
     * Only rows the RecyclerView has laid out as children are read.
     */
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
        // A name that is not listed gives index -1, and getChildAt(-1) returns null.
        return list.getChildAt(rows(picker).indexOf(name));
    }

    private static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        BrowserScreen.idle();
    }

    private static List<String> stored() {
        List<String> urls = new ArrayList<>();
        for (Object bookmark : ServiceLocator.getBookmarkManager().getBookmarks()) {
            urls.add(((Bookmark) bookmark).url);
        }
        return urls;
    }

    /** The file's text once written ("" while the export has not created it). */
    private static String text(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            return "";
        }
    }

    @Test
    public void exportsToATypedNameAndImportsAPickedFile() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // Only Backups is expected in the root list, so the hidden folder and the .txt file must
        // be filtered out.
        new File(root, "Backups").mkdirs();
        new File(root, ".hidden").mkdirs();
        Files.write(new File(root, "notes.txt").toPath(), new byte[]{1});
        screen = BrowserScreen.open();
        screen.go("example.org");
        screen.load("https://example.org");
        // Bookmarks the loaded page, then opens the bookmarks drawer whose controller the picker
        // is opened from.
        screen.browser.accept(R.id.addRemoveBookmark);
        screen.browser.accept(R.id.bookmarks);
        BrowserScreen.idle();
        drawer = screen.browser.bookmarkController;

        FilePickerDialog export = open(1);
        assertEquals(List.of("Backups"), rows(export));
        row(export, "Backups").performClick();
        assertEquals(List.of(), rows(export));
        // Opening Backups shows its empty list and the empty message.
        assertEquals(View.VISIBLE, export.emptyMsgContainer.getVisibility());
        EditText name = export.dialogView.findViewById(R.id.fileName);
        // The name field starts as bookmarks, and the typed saved.bkm is created in the open
        // Backups folder.
        assertEquals("bookmarks", name.getText().toString());
        name.setText("saved.bkm");
        export.dialogView.findViewById(R.id.createFileButton).performClick();
        File saved = new File(root, "Backups/saved.bkm");
        // The write is awaited with Start.until, which retries the check until the file holds the
        // URL.
        Start.until(() -> text(saved).contains("https://example.org"));

        // Toggling the bookmark again removes it, so the import's result can be seen.
        screen.browser.accept(R.id.addRemoveBookmark);
        assertEquals(List.of(), stored());
        FilePickerDialog load = open(0);
        assertEquals(View.GONE, load.dialogView.findViewById(R.id.createFileContainer).getVisibility());
        // Pressing OK with nothing picked shows the no-file-selected toast.
        ok();
        assertEquals(screen.activity.getString(R.string.filePickerDialogNoFileSelectedMsg), ShadowToast.getTextOfLatestToast());
        // The new picker starts at the root again, so Backups must be entered before the file can
        // be picked.
        load = open(0);
        row(load, "Backups").performClick();
        row(load, "saved.bkm").performClick();
        ok();
        Start.until(() -> stored().equals(List.of("https://example.org")));
    }
}
