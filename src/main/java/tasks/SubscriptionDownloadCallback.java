/*
 * Handles the body of a finished filter-list download. It saves the raw text, then records the
 * fetch time both in the entry and in the subscriptions table while holding a shared lock, then
 * hands the text to the parser. A static entry point does the same saving and parsing for the
 * built-in miner list, without touching the database.
 */
package tasks;

import android.content.ContentValues;

import java.nio.charset.StandardCharsets;

import app.adblock.ContentCallback;
import app.database.ops.UpdateOperation;
import app.media.MediaHelper;
import app.storage2.DatabaseHelper;
import app.store.NullStore;
import app.store2.MediaEntry;
import locks.LockRegistry;
import parser.FilterParser;
import storage.cache.FilterStorage;

/**
 * Receives a downloaded filter list: the text is kept as "<name>.filter" for the next start, the
 * subscription's lastUpdateTime (seconds) is stored, and the list is parsed and put in use.
 */
public final class SubscriptionDownloadCallback implements ContentCallback {
    public final MediaEntry entry;
    /**
     * Passed unchanged to MediaHelper.parseFilterList.
     */
    public final int attempt;

    public SubscriptionDownloadCallback(MediaEntry entry, int attempt) {
        this.entry = entry;
        this.attempt = attempt;
    }

    @Override
    public final void onContentLoaded(String content) {
        // The text is stored before any parsing, so a failure in parsing still leaves the
        // downloaded copy stored under the entry's name.
        new FilterStorage().putBytes(entry.name, content.getBytes(StandardCharsets.UTF_8));
        // Stored in seconds, the same unit FilterScheduler adds expireTime to when it plans the
        // next refresh.
        long now = System.currentTimeMillis() / 1000L;
        // The in-memory field and the table row change inside one hold of
        // LockRegistry.SUBSCRIPTIONS. Only the lastUpdateTime column of the row with entry.id is
        // written.
        synchronized (LockRegistry.SUBSCRIPTIONS) {
            entry.lastUpdateTime = now;
            ContentValues values = new ContentValues(1);
            values.put("lastUpdateTime", now);
            new UpdateOperation("a", "adblock_subscriptions", entry.id, values)
                    .execute(DatabaseHelper.getInstance().getWritableDatabase());
        }
        // Parsing runs after the lock is released, so the lock is not held during it.
        MediaHelper.parseFilterList(attempt, content, entry);
    }

    /**
     * The built-in miner list (MediaHelper.adblockListUrl): kept as "MyMinerList.filter" and put
     * in the miner-block store.
     */
    public static void onMinerListLoaded(String content) {
        new FilterStorage().putBytes("MyMinerList", content.getBytes(StandardCharsets.UTF_8));
        // Parsed with 0 as the first argument and the list URL as its source, and the result goes
        // straight to the NullStore instance.
        NullStore.getInstance().putEntry(new FilterParser().parse(0, MediaHelper.adblockListUrl, content));
    }
}
