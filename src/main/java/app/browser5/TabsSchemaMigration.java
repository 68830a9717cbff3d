/*
 * Database write that runs DatabaseOperation kind 0 on the tabs table, then deletes the
 * .tab_screen_shots folder under the app's external files directory.
 */
package app.browser5;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import app.database.ops.DatabaseOperation;
import app.db.queue.DbOperation;
import filetransfer.FileDeleter;
import valnonix.apps.vd.application.MyApplication;

public final class TabsSchemaMigration implements DbOperation {

	public TabsSchemaMigration() {
		super();
	}

	@Override
	public void apply(SQLiteDatabase db) {
		new DatabaseOperation(0, "tabs")
		.execute(db);
		MyApplication app = MyApplication.getInstance();
		String path = null;
		// A null type makes getExternalFilesDir return the root of the app's external files
		// directory.
		File baseDir = app.getExternalFilesDir(path);
		File thumbnailDir = new File(baseDir, ".tab_screen_shots");
		FileDeleter deleter = new FileDeleter(thumbnailDir);
		deleter.delete();
	}

	/** The write, run on the database write thread (apply under DbOperation's name). */
	@Override
	public void execute(SQLiteDatabase database) {
		apply(database);
	}
}
