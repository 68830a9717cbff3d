package app.filelist;

import app.background2.BackgroundTask;

import config.remote.RemoteConfig;

import media.Downloads;

import java.io.File;
import java.util.ArrayList;

import valnonix.apps.vd.application.MyApplication;

/**
 * Updates the downloads database for finished file operations, records the
 * affected file pairs and reports the rest to the owning {@link BackgroundTask}.
 */
public final class FileOperationListener extends RemoteConfig {

	public final BackgroundTask owner;

	/**
	 * The initial capacity of 32 only presizes the list; it grows past that as needed.
	 */
	public final ArrayList addedFiles = new ArrayList(32);

	public final ArrayList movedFiles = new ArrayList(32);

	public FileOperationListener(BackgroundTask task) {
		super(28);
		owner = task;
	}

	@Override
	public final void onFileCopied(File source, File copy) {
		Downloads downloads = MyApplication.getInstance().getComponent();
		// The copy is added to the downloads store under its absolute path.
		downloads.scanDirectory(copy.getAbsolutePath());

		addedFiles.add(
				new pair.LocaleParts(source, copy));
	}

	@Override
	public final void onFileMoved(File source, File target) {
		Downloads component = MyApplication.getInstance().getComponent();
		// Repoints the existing download entry from the source file to the target file.
		component.onFileRenamed(source, target);

		movedFiles.add(
				new pair.LocaleParts(source, target));
	}

	@Override
	public final void onCopyStarted(File source, File target) {
		// A copy about to start is sent to the task as an update rather than being recorded in this
		// listener.
		BackgroundTask.postProgress(owner, new File[]{source});
	}

	@Override
	public final void onMoveStarted(File source, File target) {
		// A move about to start takes a separate publish path from a copy.
		BackgroundTask.postProgressUpdate(owner, new File[]{source});
	}


}
