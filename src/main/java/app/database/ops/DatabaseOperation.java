/*
 * Runs one of three database writes picked by code, with param cast to the type that code expects.
 * Code 0 empties a whole table, code 1 deletes history rows by URL, and any other code upserts a
 * tabs row through InsertOperation. It then saves the tab's bitmap as a screenshot file, but only
 * if that insert returned a row id.
 */
package app.database.ops;

import app.logging.BrowserUtils;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import valnonix.apps.vd.application.MyApplication;

import app.bookmarks2.AutoCompleteItem;
import app.bookmarks2.IconEntry;

import app.screenshot.ScreenshotPaths;

public final class DatabaseOperation implements app.db.queue.DbOperation {

    /**
     * Must be a String table name for code 0, an AutoCompleteItem for code 1, and an IconEntry
     * otherwise; a wrong type throws ClassCastException in execute.
     */
    public final Object param;
    public final int code;


    public DatabaseOperation(int command, Object param) {
        code = command;
        this.param = param;
    }


    @Override
    public final void execute(SQLiteDatabase db) {
        switch (code) {

            case 0: {
                final String darbLabel = (String) param;
                // A null where clause makes delete remove every row of that table.
                db.delete(darbLabel, null, null);
                break;
            }
            case 1: {
                final AutoCompleteItem item = (AutoCompleteItem) param;
                db.delete("history", "url=?", new String[]{item.key});
                break;
            }
            // Every code except 0 and 1 lands here, so 2 and -1 both save a tab.
            default: {
                IconEntry item = (IconEntry) param;
                final ContentValues values = new ContentValues();
                values.put("id", item.id);
                values.put("title", item.title);
                values.put("url", item.link);
                values.put("isSelected", item.enabled);
                values.put("isIncognito", item.visible);

                final InsertOperation operation = new InsertOperation("tabs", values);

                operation.execute(db);

                // rowId is still -1 when the insert failed, so no screenshot is written in that
                // case.
                if (operation.rowId != -1 && item.bitmap != null) {
                    // delete both screenshot variants, then write the current one
                    int id = item.id;
                    Bitmap bitmap = item.bitmap;
                    int order = item.order;
                    FileOutputStream stream = null;
                    try {
                        File externalFilesDir = MyApplication.getInstance().getExternalFilesDir(null);
                        new File(externalFilesDir, ".tab_screen_shots").mkdirs();
                        ScreenshotPaths.getScreenshotFile(id, 1).delete();
                        ScreenshotPaths.getScreenshotFile(id, 2).delete();
                        File file = ScreenshotPaths.getScreenshotFile(id, order);
                        stream = new FileOutputStream(file);
                        // Writes at quality 75 in ScreenshotPaths.compressFormat.
                        bitmap.compress(ScreenshotPaths.compressFormat, 75, stream);
                        stream.flush();
                    } catch (Exception e) {
                        // Failures are logged and swallowed, so execute returns normally and an
                        // enclosing TransactionBatch still commits.
                        BrowserUtils.logThrowable(e);
                        app.stream.StreamResolver.buildUrl(ScreenshotPaths.logTag);
                    } finally {
                        if (stream != null) {
                            try {
                                stream.close();
                            } catch (Exception e) {
                            }
                        }
                    }
                }

            }
        }
    }

}
