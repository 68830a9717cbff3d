/*
 * Runs the inherited merge task over a FileListAdapter's files (kind 0) or over one file of a
 * SimpleFileListAdapter (kind 1). After each file, the owner's cache entry is moved from the
 * source file to the converted one. At the end the list is refreshed, and for kind 0 the selection
 * is cleared first.
 */
package app.filelist;

import app.download.util.DownloadUtils;
import app.task.MergeTask;

import fileinfo.FileInfo;

import h4.j0_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ListActionTask extends MergeTask {

	public final int kind;
	public final j0_2 owner;

	public ListActionTask(FileListAdapter adapter, ArrayList files) {
		super(adapter.activity, files);
		this.kind = 0;
		this.owner = adapter;
	}

	@Override
	public final void onFileDone(FileInfo file, File converted) {
		int kind = this.kind;
		j0_2 owner = this.owner;
		switch (kind) {
			case 0:
				DownloadUtils.moveCacheEntry(((FileListAdapter) owner).glideManager, file.file, converted);
				return;
			default:
				DownloadUtils.moveCacheEntry(((SimpleFileListAdapter) owner).glideManager, file.file, converted);
		}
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

	public ListActionTask(SimpleFileListAdapter adapter, FileInfo file) {
		super(adapter.activity, singleItem(file));
		this.kind = 1;
		this.owner = adapter;
	}

	/**
	 * List.of gives an immutable one-element list and throws NullPointerException if the file is
	 * null.
	 */
	private static List singleItem(FileInfo file) {
		return List.of(file);
	}
}
