/*
 * Runs the inherited conversion task over a FileListAdapter's files (kind 0) or over one file of a
 * SimpleFileListAdapter (kind 1). When it finishes, onFinished refreshes that adapter's list; for
 * kind 0 the selection is cleared first.
 */
package app.filelist;

import app.task.AudioConversionTask;

import fileinfo.FileInfo;

import h4.j0_2;

import java.util.ArrayList;
import java.util.List;

public final class ClearOrRefreshTask extends AudioConversionTask {

	public final int kind;
	public final j0_2 owner;

	public ClearOrRefreshTask(FileListAdapter adapter, ArrayList files) {
		super(adapter.activity, files);
		this.kind = 0;
		this.owner = adapter;
	}

	@Override
	public final void onFinished() {
		int kind = this.kind;
		j0_2 owner = this.owner;
		switch (kind) {
			case 0: {
				FileListAdapter adapter = (FileListAdapter) owner;
				adapter.selectedItems.clear();
				adapter.refreshList();
				return;
			}
			default:
				((SimpleFileListAdapter) owner).refreshList();
		}
	}

	public ClearOrRefreshTask(SimpleFileListAdapter adapter, FileInfo file) {
		super(adapter.activity, singleItem(file));
		this.kind = 1;
		this.owner = adapter;
	}

	private static List singleItem(FileInfo file) {
		return List.of(file);
	}
}
