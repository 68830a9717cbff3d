package clicks;

import app.filelist.SimpleFileListAdapter;

/** A download folder row's click (app.executor.ItemClickListener kind 20). */
public class ItemClickListener extends app.executor.ItemClickListener {
    public ItemClickListener(SimpleFileListAdapter adapter) {
        super(adapter);
    }
}
