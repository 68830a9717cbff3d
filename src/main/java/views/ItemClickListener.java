package views;

import app.files.DownloadsFragment;

/** The downloads screen's add button (app.executor.ItemClickListener kind 18). */
public class ItemClickListener extends app.executor.ItemClickListener {
    public ItemClickListener(DownloadsFragment fragment) {
        super(fragment);
    }
}
