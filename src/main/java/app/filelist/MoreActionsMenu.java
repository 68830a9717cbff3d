/*
 * Shows a popup of row actions in one of two modes fixed by the constructor: mode 0 for file rows
 * of a SimpleFileListAdapter, mode 1 for a ShortCutAdapter. The mode chooses the layout, the item
 * ids, which items are hidden and how each id is acted on. Clicking the anchor only shows the
 * popup. In mode 0 the file is read from the anchor view's tag each time, so that tag must be set
 * when the row is bound. isItemVisible performs the action for an id and returns whether it
 * handled it.
 */
package app.filelist;

import android.view.View;

import app.browser.shortcut.ShortCutAdapter;
import app.browser2.ShortcutDialogAction;
import app.media.files.FilePaths;
import app.media.files.FileType;
import app.media.files.FileTypes;
import app.popup.PopupMenu;
import app.tasks.TaskHandler;
import lists.ListUtils;
import config.ConfigWrapper;
import ads.AdManager;
import fileinfo.FileInfo;
import recycler.ItemAdapter;
import executors.Executors2;

import java.util.ArrayList;
import java.util.List;

import valnonix.apps.vd.R;

public final class MoreActionsMenu extends PopupMenu implements View.OnClickListener
{
    /**
     * Holds the anchor view in mode 0 and a ShortcutDialogAction in mode 1; each use casts it
     * according to mode.
     */
    public final Object target;
    public final ItemAdapter adapter;
    public final int mode;
    public MoreActionsMenu(SimpleFileListAdapter adapter, View target)
    {
        super(target);
        mode=0;
        this.adapter = adapter;
        this.target = target;
    }

    public MoreActionsMenu(ShortCutAdapter adapter, View target)
    {
        super(target);
        mode=1;
        this.adapter = adapter;
        // Mode 1 keeps a ShortcutDialogAction built from the adapter instead of the anchor view.
        this.target = new ShortcutDialogAction(adapter);
    }

    @Override
    public final int getLayoutRes()
    {
        // Mode 1 uses the shortcut layout; any other mode falls through to the file-row layout.
        switch (mode){
            case 1:
                return R.layout.browser_vc_shortcut_other_more_actions_menu;
            default:
        }
        return R.layout.file_vc_list_simple_item_more_actions_menu;

    }

    @Override
    public final int[] getItemIds()
    {
        // Mode 1 offers the two shortcut items; any other mode offers rename, convert, merge and
        // delete.
        switch (mode){
            case 1:
                return new int[]{
                R.id.addShortCut,
                R.id.reorderShortCuts
                };
            default:
        }
        return new int[]{
                R.id.rename,
                R.id.covertToAudio,
                R.id.mergePlayList,
                R.id.delete
        };
    }

    @Override
    public final void onClick(View v)
    {
        show();
    }

    @Override
    public final void onContentReady(View contentView)
    {
        // Mode 1 keeps every item visible. File rows hide Convert unless the extension is a video
        // type, and hide Merge unless the FileInfo is a playlist.
        switch (mode){
            case 1:
                return;

            default:
        }

        View convertToAudio=contentView.findViewById(R.id.covertToAudio);
        View mergePlaylist=contentView.findViewById(R.id.mergePlayList);
        convertToAudio.setVisibility(FileTypes.isType(FilePaths.getExtensionName(((FileInfo)((View)target).getTag()).file.getName()), FileType.VIDEO)?View.VISIBLE: View.GONE);
        mergePlaylist.setVisibility((((FileInfo)((View)target).getTag()).isPlaylist()?View.VISIBLE:View.GONE));
    }


    @Override
    public final boolean isItemVisible(int itemId)
    {
        // Add opens the shortcut dialog. Reorder switches the shortcut adapter to mode 2 and
        // rebinds only if it was not already in that mode. Any other id is reported as unhandled.
        switch(mode){
            case 1:
                if (itemId == R.id.addShortCut) {
                    ShortcutDialogAction otherActions=(ShortcutDialogAction)target;
                    otherActions.showAddShortcutDialog();
                    return true;
                }
                else if (itemId != R.id.reorderShortCuts) {
                    return false;
                } else {
                    ShortCutAdapter shortCutAdapter=(ShortCutAdapter)adapter;
                    if (shortCutAdapter.mode != 2) {
                        shortCutAdapter.mode = 2;
                        shortCutAdapter.notifyDataSetChanged();
                    }
                    return true;
                }
            default:
        }
        FileInfo fileInfo;
        SimpleFileListAdapter adapter_ = (SimpleFileListAdapter)adapter;
        if (itemId == R.id.rename) {
            fileInfo = (FileInfo) ((View) target).getTag();
            // The rename dialog is built with the adapter's activity and this menu wrapped in a
            // ConfigWrapper.
            var dialog = AdManager.createRenameDialog(adapter_.activity, fileInfo, new ConfigWrapper(this));
            dialog.show();
            return true;
        } else if (itemId == R.id.covertToAudio) {
            fileInfo = (FileInfo) ((View) target).getTag();
            // Conversion and merging are started as tasks on Executors2.background, off the UI
            // thread.
            new ClearOrRefreshTask(adapter_, fileInfo).executeOnExecutor(Executors2.background);
            return true;
        } else if (itemId == R.id.mergePlayList) {
            fileInfo = (FileInfo) ((View) target).getTag();
            new ListActionTask(adapter_, fileInfo).executeOnExecutor(Executors2.background);
            return true;
        } else if (itemId == R.id.delete) {
            fileInfo = (FileInfo) ((View) target).getTag();
            // hide the item in the owning list, then reload this list
            ArrayList<FileInfo> list = new ArrayList<>(1);
            List hidden = ListUtils.addAndWrap(fileInfo, list, fileInfo, list);
            String tag = SimpleFileListAdapter.TAG;
            TaskHandler controller = adapter_.controller;
            // For controller kind 13 the secondary adapter is cast to FileListAdapter and its
            // hiddenItems receives the entry. Any other kind is cast to SimpleFileListAdapter and
            // uses hiddenFiles. The snackbar is shown in both cases.
            switch (controller.kind) {
                case 13:
                    ((FileListAdapter) controller.secondary).hiddenItems.addAll(hidden);
                    controller.showSnackBar();
                    break;
                default:
                    ((SimpleFileListAdapter) controller.secondary).hiddenFiles.addAll(hidden);
                    controller.showSnackBar();
                    break;
            }
            // Only this menu's adapter is reloaded here.
            adapter_.refreshList();
            return true;
        }
        // Ids not matched above return false.
        return false;
    }
}
