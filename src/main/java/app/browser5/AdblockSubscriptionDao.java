/*
 * Seeds the adblock_subscriptions table with one default list and reads every row of that table
 * back as MediaEntry objects. insertDefaultSubscription writes through an InsertOperation on a
 * database the caller supplies. loadSubscriptions takes the shared subscriptions lock and then
 * reads with queryAllSubscriptions.
 */
package app.browser5;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import java.util.ArrayList;

import app.database.ops.InsertOperation;
import app.storage2.DatabaseHelper;
import app.store2.MediaEntry;
import locks.LockRegistry;
import app.common.MainHandler;

public final class AdblockSubscriptionDao {
    public static final int DEFAULT_ID = 0;
    public long rowId;

    /**
     * The row id and lastUpdateTime are both fixed at 0. The caller owns the database and any
     * transaction around this insert.
     */
    public static void insertDefaultSubscription(SQLiteDatabase database) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", (Long) 0L);
        contentValues.put("name", "EasyList");
        contentValues.put("attribution", "https://easylist.to");
        contentValues.put("url", "https://easylist.to/easylist/easylist.txt");
        contentValues.put("lastUpdateTime", (Long) 0L);
        contentValues.put("expireTime", (Long) 345600L);
        new InsertOperation("adblock_subscriptions", contentValues).execute(database);
    }

    public static ArrayList loadSubscriptions() {
        // Holding subscriptionsLock keeps this read from running alongside other code that holds
        // the same lock.
        synchronized (LockRegistry.subscriptionsLock) {
            Handler handler = MainHandler.handler;
            return queryAllSubscriptions();
        }
    }

    /**
     * Columns are read by position 0 to 5 into the six MediaEntry constructor arguments, so
     * reordering the table's columns would misread rows; an empty table yields an empty list.
     */
    public static ArrayList queryAllSubscriptions() {
        Cursor query = DatabaseHelper.getInstance().getReadableDatabase().query("adblock_subscriptions", null, null, null, null, null, null);
        ArrayList arrayList = new ArrayList(query.getCount());
        query.moveToFirst();
        while (!query.isAfterLast()) {
            arrayList.add(new MediaEntry(query.getLong(0), query.getString(1), query.getString(2), query.getString(3), query.getLong(4), query.getLong(5)));
            query.moveToNext();
        }
        query.close();
        return arrayList;
    }
}
