/*
 * Loads the history table into an ItemPage whose count is the configured history size, and trims
 * it back to that size on demand. Each entry's type acts as its order number, and the static
 * nextHistoryOrder is set one above the largest at load time. trimHistory picks the surplus
 * entries that rank lowest under ItemPage.sortOrder and drops them from memory. It then queues one
 * DatabaseOperation per dropped entry in a single TransactionBatch on the shared DbWriteThread.
 */
package app.browser5;

import android.database.Cursor;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.bookmarks2.AutoCompleteItem;
import app.database.ops.DatabaseOperation;
import app.database.ops.TransactionBatch;
import app.db.queue.DbWriteThread;
import app.storage2.DatabaseHelper;
import app.store3.ItemPage;
import app.common.MainHandler;
import settings2.AppSettings;
import sorting.OrderComparator;

public final class HistoryManager {
    public static int nextHistoryOrder;
    public final ItemPage history;
    public final DbWriteThread dispatcher = DbWriteThread.getInstance();

    public HistoryManager() {
        String defaultValue = AppSettings.historySizeDefault;
        // The stored setting overrides the default, and the result becomes the limit trimHistory
        // enforces.
        int historySize = AppSettings.store.getInt("browserHistorySize", defaultValue);
        ItemPage itemPage = new ItemPage();
        itemPage.items = new ArrayList();
        itemPage.count = historySize;
        this.history = itemPage;
        Handler handler = MainHandler.handler;
        Cursor query = DatabaseHelper.getInstance().getReadableDatabase().query("history", null, null, null, null, null, null);
        ArrayList arrayList = new ArrayList(query.getCount());
        query.moveToFirst();
        while (!query.isAfterLast()) {
            // Columns are read by position: column 2 as the int order, then columns 0 and 1 as the
            // two strings.
            arrayList.add(new AutoCompleteItem(query.getInt(2), query.getString(0), query.getString(1)));
            query.moveToNext();
        }
        query.close();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            AutoCompleteItem autoCompleteItem = (AutoCompleteItem) it.next();
            this.history.items.add(new AutoCompleteItem(autoCompleteItem.type, autoCompleteItem.icon, autoCompleteItem.title, autoCompleteItem.key));
        }
        ItemPage itemPage2 = this.history;
        // If the maximum entry under sortOrder has type 7, nextHistoryOrder becomes 8; an empty
        // table gives 0.
        nextHistoryOrder = itemPage2.items.size() > 0 ? ((AutoCompleteItem) Collections.max(itemPage2.items, ItemPage.sortOrder)).type + 1 : 0;
    }

    // Removes the oldest entries beyond the configured history size.
    public final void trimHistory() {
        List list;
        ItemPage itemPage = this.history;
        // Nothing happens while the list is at or below the limit, so no empty batch is queued.
        if (itemPage.items.size() <= itemPage.count) {
            return;
        }
        TransactionBatch transactionBatch = new TransactionBatch();
        if (itemPage.count - 0 >= itemPage.items.size()) {
            list = new ArrayList();
        } else {
            ArrayList arrayList = itemPage.items;
            // This is the surplus count: for example, 12 entries with a limit of 10 give 2 to
            // remove.
            int size = arrayList.size() - itemPage.count;
            ArrayList arrayList2 = new ArrayList(size);
            OrderComparator comparator = ItemPage.sortOrder;
            // One surplus entry needs only a min scan. More need a sorted copy, whose first size
            // entries are the lowest under sortOrder.
            if (size == 1) {
                arrayList2.add((AutoCompleteItem) Collections.min(arrayList, comparator));
                list = arrayList2;
            } else {
                arrayList2.addAll(arrayList);
                Collections.sort(arrayList2, comparator);
                // subList is a view of the sorted copy, not of items, so removing from items while
                // iterating it is allowed.
                list = arrayList2.subList(0, size);
            }
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            AutoCompleteItem autoCompleteItem = (AutoCompleteItem) it.next();
            itemPage.items.remove(autoCompleteItem);
            transactionBatch.add(new DatabaseOperation(1, autoCompleteItem));
        }
        // All deletions go to the write thread as one batch, after the in-memory list has already
        // been trimmed.
        this.dispatcher.enqueue(transactionBatch);
    }
}
