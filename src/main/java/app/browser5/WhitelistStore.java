/*
 * Loads the adblock_whitelist table into a set of raw entries and derives a second set holding
 * each entry passed through UrlNormalizer.stripPrefixes. rebuildNormalizedWhitelist rebuilds the
 * derived set from scratch, and it must run again whenever whitelistEntries changes.
 */
package app.browser5;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import app.db.queue.DbWriteThread;
import app.storage2.DatabaseHelper;
import url.UrlNormalizer;

public final class WhitelistStore {
    public static final int DEFAULT_ID = 0;
    public final DbWriteThread dispatcher;
    public final HashSet normalizedWhitelist = new HashSet();
    public final HashSet whitelistEntries;

    public WhitelistStore() {
        HashSet hashSet = new HashSet();
        this.whitelistEntries = hashSet;
        this.dispatcher = DbWriteThread.getInstance();
        Cursor query = DatabaseHelper.getInstance().getReadableDatabase().query("adblock_whitelist", null, null, null, null, null, null);
        ArrayList arrayList = new ArrayList(query.getCount());
        query.moveToFirst();
        while (!query.isAfterLast()) {
            // Only column 0 is read from each row.
            arrayList.add(query.getString(0));
            query.moveToNext();
        }
        query.close();
        hashSet.addAll(arrayList);
        rebuildNormalizedWhitelist();
    }

    public final void rebuildNormalizedWhitelist() {
        HashSet hashSet = this.normalizedWhitelist;
        // Clearing first means entries removed from whitelistEntries disappear here too. Two
        // entries that normalize to the same string share one set element.
        hashSet.clear();
        Iterator it = this.whitelistEntries.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            hashSet.add(UrlNormalizer.stripPrefixes(str));
        }
    }
}
