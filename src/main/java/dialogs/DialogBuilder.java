/*
 * show writes every picker setting on each call, so values from an earlier picker in the same
 * activity do not carry over. The model is filled before the dialog is added.
 */
package dialogs;

import android.os.Environment;
import android.support.v4.media.session.l_2;

import androidx.fragment.app.BackStackRecord;

import java.io.FilenameFilter;

import app.dialog.DialogParams;
import filepicker.FilePickerDialog;
import filepicker.FilePickerViewModel;
import filesupport.FileSorter;
import filesupport.PathFormatter;
import settings2.AppSettings;

/**
 * The in-app file picker below Android 11: show() hands title, filter (handler), suggested name
 * and action to the picker's view model and opens FilePickerDialog in the activity.
 */
public class DialogBuilder extends DialogParams {
    public DialogBuilder() {
    }

    @Override
    public void show() {
        FilePickerViewModel model = (FilePickerViewModel) new l_2(activity).q(FilePickerViewModel.class);
        model.title = title;
        // handler must be a FilenameFilter, or this cast throws before the dialog opens.
        model.filter = (FilenameFilter) handler;
        model.defaultFileName = defaultName;
        model.allowFileCreation = allowDirectoryAccess;
        model.showPath = AppSettings.isShowCurrentFilePath();
        model.showHiddenFiles = false;
        model.sorter = new FileSorter();
        model.pathFormatter = new PathFormatter();
        // The picker always starts at the root of primary external storage, whatever the suggested
        // name.
        model.startDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
        model.fileAction = action;
        // Added with container id 0, so the dialog is placed in no layout; the tag names it in the
        // fragment manager.
        new BackStackRecord(activity.getSupportFragmentManager()).add(0, new FilePickerDialog(), "FilePickerDialog").h(false);
    }
}
