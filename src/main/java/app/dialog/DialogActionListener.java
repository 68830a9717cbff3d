/*
 * Dispatches a dialog button click to one of five actions chosen by which, casting target to a
 * different type for each. Action 0 continues a storage move if write permission is held, or
 * requests it. Action 1 starts a bookmark transfer for the picked file, and action 2 opens a
 * folder picker for the download directory. Action 3 shows an import dialog, and any other value
 * cancels an HTTP auth request. The clicked button index is never read.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.HttpAuthHandler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import activityutil.PermissionRequest;

import app.bookmarks.BookmarkClickListener;
import app.bookmarks.BookmarkMenuAction;
import app.bookmarks.BookmarkTransferTask;
import app.bookmarks.SearchRecorder;
import app.files.MigrationInfoClickListener;
import app.main.DownloadDirectoryFragment;

import callbacks.ListCallback;

import com.google.android.gms.internal.measurement.o4_2;

import executors.Executors2;

import contextutil.PermissionCheck;

import app.promo.TrackedRequest;

import permissions.DisplayOptions;

import downloadui.DownloadTask;

import filepicker.FileListAdapter;
import filepicker.FilePickerDialog;

import java.io.File;

import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.SettingsActivity;

import picker.FileAction;

import settings.SettingsPreferenceItem;

import settings2.AppSettings;

import storagemove.MoveRequest;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick; it must match the runtime type passed as target, or the cast
     * fails.
     */
    public final int which;

    public final Object target;

    public DialogActionListener(int action, Object object) {
        which = action;
        target = object;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int clickedIndex) {
        MoveRequest wrapper;
        switch (which) {
            case 0:
                wrapper = (MoveRequest) target;
                TrackedRequest request = (TrackedRequest) wrapper.request;
                // Wraps the move request so it can continue later. When permission is missing, it
                // is stored as the request's tracker before permission is asked for.
                o4_2 permissionCallback = new o4_2(wrapper);
                SettingsPreferenceItem preferenceItem = (SettingsPreferenceItem) request;
                Context context;
                // Kind 0 takes the context from a Preference target; any other kind asks the
                // DownloadDirectoryFragment target.
                switch (preferenceItem.kind) {
                    case 0:
                        context = ((Preference) preferenceItem.target).a;
                        break;
                    default:
                        context = ((DownloadDirectoryFragment) preferenceItem.target).getContext();
                        break;
                }
                // A check result of 0 continues the move at once with no prompt. Any other result
                // asks for the permission with request code 501.
                if (PermissionCheck.check(context.getApplicationContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    ((MoveRequest) permissionCallback.a).proceed();
                    return;
                } else {
                    request.tracker = permissionCallback;
                    DisplayOptions config = request.config;
                    String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                    Activity activity = (Activity) config.activity;
                    // Asks through the activity when the display options hold one, otherwise
                    // through the fragment, so the answer for code 501 reaches whichever one made
                    // the request.
                    if (activity != null) {
                        PermissionRequest.request(activity, permissions, 501);
                    } else {
                        ((Fragment) config.fragment).requestPermissions(permissions, 501);
                    }
                    return;
                }
            case 1:
                FilePickerDialog filePickerDialog = (FilePickerDialog) target;
                int pickerMode = FilePickerDialog.MODE;
                FileListAdapter listAdapter = filePickerDialog.getListAdapter();
                // With nothing selected, no transfer starts and a no-file-selected message is
                // shown instead.
                if (listAdapter.selectedFile != null) {
                    FileAction fileAction = filePickerDialog.getViewModel().fileAction;
                    File file = listAdapter.selectedFile;
                    BookmarkMenuAction menuAction = (BookmarkMenuAction) fileAction;
                    int ordinal = menuAction.index;
                    BookmarkClickListener listener = menuAction.owner;
                    // Index 0 starts the transfer in mode 0 and any other index in mode 1; both
                    // run on the background executor, not the UI thread.
                    switch (ordinal) {
                        case 0:
                            new BookmarkTransferTask(((SearchRecorder) listener.owner).host, (app.bookmarks.TabManager) listener.owner, file, 0).executeOnExecutor(Executors2.BACKGROUND, new Void[0]);
                            return;
                        default:
                            new BookmarkTransferTask(((SearchRecorder) listener.owner).host, (app.bookmarks.TabManager) listener.owner, file, 1).executeOnExecutor(Executors2.BACKGROUND, new Void[0]);
                            return;
                    }
                }
                com.bumptech.glide.c_2.Q(filePickerDialog.requireContext(), R.string.filePickerDialogNoFileSelectedMsg);
                return;
            case 2:
                SettingsActivity.SettingsFragment fragment = (SettingsActivity.SettingsFragment) target;
                int settingsPageId = 0;
                FragmentActivity activity2 = fragment.requireActivity();
                String downloadDirectory = AppSettings.getDownloadDirectory();
                // Starts a folder pick seeded with the download directory currently stored in
                // settings.
                new DownloadTask((SettingsActivity) activity2, downloadDirectory, new ListCallback(fragment.requireActivity()), 4).pickFolder();
                return;
            case 3:
                ((MigrationInfoClickListener) target).showImportDialog();
                return;
            default:
                ((HttpAuthHandler) target).cancel();
                return;
        }
    }
}
