/*
 * Callback of kind 27 that refreshes the owning file list adapter's list when its operation
 * finishes.
 */
package app.filelist;

import config.remote.RemoteConfig;

public final class ItemSelectionHelper extends RemoteConfig {

	public final FileListAdapter owner;

	public ItemSelectionHelper(FileListAdapter owner) {
		super(27);
		this.owner = owner;
	}

	@Override
	public final void onFinish() {
		owner.refreshList();
	}
}
