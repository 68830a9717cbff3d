/*
 * Drives the app's files screen in Robolectric tests. The constructor starts the app and switches
 * the main menu to the files view, and the instance then reads the shown list's rows and acts on
 * them as a user would. Every action ends in Start.idle or Start.until, so queued main-thread work
 * has run before the next check. The static helpers prepare files on disk and answer dialogs.
 */
package app.files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowDialog;

import app.main.MasterFragment;
import filebrowser.FileBrowserView;
import settings2.AppSettings;
import valnonix.apps.vd.R;
import valnonix.apps.vd.Start;
import valnonix.apps.vd.activity.MasterActivity;

/**
 * The files screen as a user reaches it: the app started (policy accepted), the main menu switched
 * to files. On API 30+ (the tests' sdk) that is the download folder's list (FileViewFragment); the
 * storage browser (FileViewContainerFragment) is the one below API 30, built here as that start
 * builds it.
 */
public final class FilesScreen {
    public final MasterActivity activity;
    public final MasterFragment master;
    /**
     * Either a FileViewFragment or a FileViewContainerFragment, depending on the constructor path;
     * the typed getters cast it and fail on the other screen.
     */
    public final Object view;

    private FilesScreen(boolean belowApi30) {
        Start.acceptPolicy(false);
        this.activity = Start.launch(null).get();
        this.master = (MasterFragment) activity.contentFragment;
        // Replacing fileView before showView makes the browser built here the view that is shown
        // and whose delegate is read.
        if (belowApi30) {
            master.fileView = new FileBrowserView(0);
        }
        master.showView(master.fileView);
        this.view = master.fileView.delegate;
        Start.idle();
    }

    /** The download folder's list (API 30+). */
    public static FilesScreen open() {
        return new FilesScreen(false);
    }

    /** The storage browser (below API 30). */
    public static FilesScreen openStorageBrowser() {
        return new FilesScreen(true);
    }

    public static File downloads() {
        File dir = new File(AppSettings.getDownloadDirectory());
        dir.mkdirs();
        return dir;
    }

    /**
     * Writes size zero bytes, so the length equals size; 0 gives an empty file, and an existing
     * file is overwritten.
     */
    public static File write(File dir, String name, int size) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    public FileViewFragment folder() {
        return (FileViewFragment) view;
    }

    public FileViewContainerFragment browser() {
        return (FileViewContainerFragment) view;
    }

    public RecyclerView list() {
        // The folder list has one top recycler, while the browser answers with the recycler of the
        // folder it currently shows.
        return view instanceof FileViewFragment ? folder().getTopRecycler() : browser().getCurrentRecyclerView();
    }

    /** The names the shown list's rows show, in order. */
    public List<String> names() {
        RecyclerView list = list();
        ArrayList<String> names = new ArrayList<>();
        // Only attached child views are read, so rows outside the laid-out area are missing;
        // children without a fileName view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.fileName);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    /** Waits until the shown list reads these names (it loads on a background thread). */
    public void waitFor(String... names) {
        // The match is exact: same names, same order, nothing extra.
        Start.until(() -> names().equals(List.of(names)));
    }

    public View row(String name) {
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.fileName);
            if (text != null && name.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        // The message lists the names actually shown at that moment.
        throw new AssertionError("no row " + name + " in " + names());
    }

    public void check(String... names) {
        for (String name : names) {
            ((CheckBox) row(name).findViewById(R.id.fileMarkCheckBox)).setChecked(true);
        }
    }

    /** Picks a toolbar menu entry. */
    public void menu(int id) {
        shadowOf(activity).clickMenuItem(id);
        Start.idle();
    }

    /** Picks an entry of the storage browser's more-actions menu. */
    public void more(int id) {
        menu(R.id.moreActionsMenu);
        // Works only on the storage browser, whose action menu the toolbar entry has just opened.
        browser().actionMenu.popupWindow.getContentView().findViewById(id).performClick();
        Start.idle();
    }

    /** Types into the shown dialog's name field and presses its OK. */
    public static void type(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.idle();
    }

    /** Picks the entry at this position of the shown list dialog. */
    public static void pick(int position) {
        ListView list = listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The position doubles as the item id, and getChildAt reaches only rows the dialog has
        // laid out.
        list.performItemClick(list.getChildAt(position), position, position);
        Start.idle();
    }

    /**
     * Depth-first search that returns the first ListView met, or null when the tree has none.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The drawable resource the row's type icon was made from. */
    public int icon(String name) {
        return shadowOf(((android.widget.ImageView) row(name).findViewById(R.id.fileTypeImage)).getDrawable()).getCreatedFromResId();
    }

    public static void assertVisible(boolean visible, View view) {
        // Not visible means GONE here, so an INVISIBLE view fails either expectation.
        assertEquals(visible ? View.VISIBLE : View.GONE, view.getVisibility());
    }
}
