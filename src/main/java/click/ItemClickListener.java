package click;

import app.filelist.FileListAdapter;

/** A file browser row's click (app.executor.ItemClickListener kind 19). */
public class ItemClickListener extends app.executor.ItemClickListener {
    public ItemClickListener(FileListAdapter adapter) {
        super(adapter);
    }
}
