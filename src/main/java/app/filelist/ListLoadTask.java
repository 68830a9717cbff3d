/*
 * Stores a file list, its adapter and the adapter kind (0 file list, 1 simple file list) in the
 * inherited batch task fields.
 */
package app.filelist;

import batch.BatchFileTask;

import h4.j0_2;

import java.util.ArrayList;

public final class ListLoadTask extends BatchFileTask {

	public final int kind;
	public final j0_2 owner;

	public ListLoadTask(j0_2 adapter, ArrayList files, int kind) {
		this.kind = kind;
		this.owner = adapter;
		this.files = files;
		this.items = files;
		this.adapter = adapter;
		this.adapterType = kind;
	}
}
