/*
 * Opens the app's single SQLite file "database.db" at schema version 13 and hands out one cached
 * connection for reads and writes. A new file gets every table from onCreate, together with one
 * default adblock subscription. An older file goes through onUpgrade, where each table is dropped
 * and rebuilt when the old version is below that table's own threshold; bookmarks from versions
 * below 9 are read out and inserted again. onUpgrade sets reopenNeeded, and getWritableDatabase
 * then closes and reopens the connection within the same call. The public methods that touch the
 * shared instance or connection are synchronized.
 */
package app.storage2;

import app.logging.BrowserUtils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import app.stream.StreamResolver;

import valnonix.apps.vd.application.MyApplication;

import app.browser5.AdblockSubscriptionDao;
import app.browser5.BookmarkInsertTask;
import app.browser5.BookmarkManager;
import app.browser5.PathTask;

import app.bookmarks2.Bookmark;

import app.database.ops.TransactionBatch;

import ads.AdManager;

import app.tabs.TabsClearer;

public final class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Lazily created shared helper; getInstance is the way it is built with the fixed name and
     * version.
     */
    public static DatabaseHelper instance;

    /**
     * Set only at the end of onUpgrade and cleared by getWritableDatabase after it reopens.
     */
    public boolean reopenNeeded;
    /**
     * Cached connection returned to all callers; close sets it back to null.
     */
    public SQLiteDatabase database;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                          int version) {
        super(context, name, factory, version);
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one helper; version 13 is
     * what makes SQLiteOpenHelper run onUpgrade for older files.
     */
    public static synchronized DatabaseHelper getInstance() {
        if (instance == null) {
            var instance2 = new DatabaseHelper(
                    MyApplication.getInstance(), "database.db", null, 13);
            instance2.reopenNeeded = false;
            instance = instance2;
        }
        return instance;
    }

    @Override
    public synchronized void close() {
        super.close();
        // Clearing the cache after super.close makes the next getWritableDatabase open a new
        // connection instead of returning the closed one.
        database = null;
    }

    @Override
    public synchronized SQLiteDatabase getReadableDatabase() {
        // Reads use the same cached writable connection, so there is only ever one handle.
        return getWritableDatabase();
    }

    @Override
    public synchronized SQLiteDatabase getWritableDatabase() {
        // Trace for a version 12 file: database is null, super opens it and runs onUpgrade, which
        // sets reopenNeeded; close nulls the cache, super opens again without upgrading, and the
        // flag is reset.
        SQLiteDatabase db = database;
        if (database == null) {
            db = database = super.getWritableDatabase();
        }
        if (reopenNeeded) {
            close();
            if ((db = database) == null) {
                db = database = super.getWritableDatabase();
            }
            reopenNeeded = false;
        }
        return db;
    }

    @Override
    public void onCreate(SQLiteDatabase ref) {
        SQLiteDatabase db = ref;
        String s = "a";
        s.concat(".onCreate");
        StreamResolver.buildUrl(s);
        s = "s";
        s.concat(".onCreate");
        StreamResolver.buildUrl(s);
        // onCreate runs only for a new file and builds every table in its version 13 layout;
        // onUpgrade repeats the same statements, so a layout change has to be made in both places.
        db.execSQL("CREATE TABLE download (id INTEGER PRIMARY KEY,"
                + "path TEXT NOT NULL,"
                + "is_dynamic INTEGER NOT NULL,"
                + "was_path_created INTEGER NOT NULL,"
                + "request BLOB NOT NULL,"
                + "origin TEXT NOT NULL,"
                + "downloaded INTEGER NOT NULL,"
                + "time_recorded INTEGER NOT NULL,"
                + "size INTEGER NOT NULL,"
                + "aux_progress INTEGER NOT NULL,"
                + "aux_time INTEGER NOT NULL,"
                + "status INTEGER NOT NULL,"
                + "sub_status INTEGER NOT NULL,"
                + "aux_error_info TEXT NOT NULL);");
        var s0 = "y";
        s0.concat(".onCreate");
        StreamResolver.buildUrl(s0);
        // Parts and files are keyed by the download id plus their own number, so one download can
        // have many rows here.
        db.execSQL("CREATE TABLE download_parts (id INTEGER NOT NULL,"
                + "partId INTEGER NOT NULL,"
                + "chunkStart INTEGER NOT NULL,"
                + "chunkPos INTEGER NOT NULL,"
                + "chunkSize INTEGER NOT NULL,"
                + "nextChunkOff INTEGER NOT NULL,"
                + "downloaded INTEGER NOT NULL,"
                + "PRIMARY KEY (id, partId));");
        s0 = "u";
        s0.concat(".onCreate");
        StreamResolver.buildUrl(s0);
        db.execSQL("CREATE TABLE download_files (id INTEGER NOT NULL,"
                + "fileId INTEGER NOT NULL,"
                + "request BLOG NOT NULL,"
                + "path TEXT NOT NULL,"
                + "downloaded INTEGER NOT NULL,"
                + "size INTEGER NOT NULL,"
                + "resumeAllowed INTEGER NOT NULL,"
                + "isDownloadFinished INTEGER NOT NULL,"
                + "PRIMARY KEY (id, fileId));");
        s0 = "v";
        s0.concat(".onCreate");
        StreamResolver.buildUrl(s0);
        db.execSQL("CREATE TABLE download_m3u8_playlists (id INTEGER NOT NULL,"
                + "contentType INTEGER NOT NULL,"
                + "codecs TEXT,"
                + "width INTEGER NOT NULL,"
                + "height INTEGER NOT NULL,"
                + "frameRate INTEGER NOT NULL,"
                + "bandwidth INTEGER NOT NULL,"
                + "mediaUrl TEXT NOT NULL,"
                + "PRIMARY KEY (id, mediaUrl));");
        s0 = "w";
        s0.concat(".onCreate");
        StreamResolver.buildUrl(s0);
        // The key spans all ten columns, so two rows for the same id clash only when every
        // attribute matches.
        db.execSQL("CREATE TABLE download_mpeg_dash_playlist_ids (id INTEGER NOT NULL,"
                + "contentType INTEGER NOT NULL,"
                + "mimeType TEXT,"
                + "codecs TEXT,"
                + "language TEXT,"
                + "width INTEGER NOT NULL,"
                + "height INTEGER NOT NULL,"
                + "frameRate INTEGER NOT NULL,"
                + "audioSamplingRate INTEGER NOT NULL,"
                + "bitrate INTEGER NOT NULL,"
                + "PRIMARY KEY (id, contentType, mimeType, codecs, language, width, height,"
                + " frameRate, audioSamplingRate, bitrate));");
        s0 = "x";
        s0.concat(".onCreate");
        StreamResolver.buildUrl(s0);
        db.execSQL("CREATE TABLE download_mpeg_dash_manifest_info (id INTEGER PRIMARY KEY,"
                + "minBufferTime INTEGER NOT NULL,"
                + "profiles TEXT);");
        s0 = "g";
        s0.concat(".onCreate");
        StreamResolver.buildUrl(s0);
        db.execSQL("CREATE TABLE bookmark (id INTEGER PRIMARY KEY,"
                + "name TEXT NOT NULL,"
                + "url TEXT NOT NULL,"
                + "iconFileName TEXT NOT NULL,"
                + "orderNumber INTEGER NOT NULL);");
        s0 = "m";
        s0.concat(".onCreate");
        StreamResolver.buildUrl(s0);
        // Shortcuts are keyed by url, so adding a url that is already saved breaks the key.
        db.execSQL("CREATE TABLE shortcut (name TEXT NOT NULL,"
                + "url TEXT PRIMARY KEY,"
                + "iconFileName TEXT NOT NULL,"
                + "orderNumber INTEGER NOT NULL);");
        s0 = "i";
        s0.concat(".onCreate");
        StreamResolver.buildUrl(s0);
        // History has one row per url, and orderNumber is UNIQUE, so no two entries may share an
        // order number.
        db.execSQL("CREATE TABLE history (name TEXT NOT NULL,"
                + "url TEXT PRIMARY KEY,"
                + "orderNumber INTEGER NOT NULL UNIQUE);");
        s0 = "o";
        s0.concat(".onCreate");
        StreamResolver.buildUrl(s0);
        db.execSQL("CREATE TABLE tabs (id INTEGER PRIMARY KEY,"
                + "title TEXT NOT NULL,"
                + "url TEXT NOT NULL,"
                + "isSelected INTEGER NOT NULL,"
                + "isIncognito INTEGER NOT NULL);");
        s0 = "a";
        s0.concat(".onCreate");
        StreamResolver.buildUrl(s0);
        db.execSQL("CREATE TABLE adblock_subscriptions (id INTEGER PRIMARY KEY,"
                + "name TEXT NOT NULL,"
                + "attribution TEXT NOT NULL,"
                + "url TEXT NOT NULL,"
                + "lastUpdateTime INTEGER NOT NULL,"
                + "expireTime INTEGER NOT NULL);");
        // The default subscription is inserted only after its table exists; onUpgrade inserts it
        // only when that table did not exist before.
        AdblockSubscriptionDao.insertDefaultSubscription(db);
        s0 = "b";
        s0.concat(".onCreate");
        StreamResolver.buildUrl(s0);
        db.execSQL("CREATE TABLE adblock_whitelist (hostname TEXT PRIMARY KEY);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase ref, int oldVersion, int newVersion) {
        SQLiteDatabase db = ref;
        StreamResolver.buildUrl("a");
        // Each block compares only oldVersion with its own threshold, so any old version below 13
        // loses all download rows, which are dropped rather than migrated; for example, from
        // version 10 only the download tables are rebuilt.
        if (13 > oldVersion) {
            StreamResolver.buildUrl("s");
            db.execSQL("DROP TABLE IF EXISTS download");
            db.execSQL("CREATE TABLE download ("
                    + "id INTEGER PRIMARY KEY,"
                    + "path TEXT NOT NULL,"
                    + "is_dynamic INTEGER NOT NULL,"
                    + "was_path_created INTEGER NOT NULL,"
                    + "request BLOB NOT NULL,"
                    + "origin TEXT NOT NULL,"
                    + "downloaded INTEGER NOT NULL,"
                    + "time_recorded INTEGER NOT NULL,"
                    + "size INTEGER NOT NULL,"
                    + "aux_progress INTEGER NOT NULL,"
                    + "aux_time INTEGER NOT NULL,"
                    + "status INTEGER NOT NULL,"
                    + "sub_status INTEGER NOT NULL,"
                    + "aux_error_info TEXT NOT NULL);");
        }
        if (13 > oldVersion) {
            StreamResolver.buildUrl("y");
            db.execSQL("DROP TABLE IF EXISTS download_parts");
            db.execSQL("CREATE TABLE download_parts (id INTEGER NOT NULL,"
                    + "partId INTEGER NOT NULL,"
                    + "chunkStart INTEGER NOT NULL,"
                    + "chunkPos INTEGER NOT NULL,"
                    + "chunkSize INTEGER NOT NULL,"
                    + "nextChunkOff INTEGER NOT NULL,"
                    + "downloaded INTEGER NOT NULL,"
                    + "PRIMARY KEY (id, partId));");
        }
        if (13 > oldVersion) {
            StreamResolver.buildUrl("u");
            db.execSQL("DROP TABLE IF EXISTS download_files");
            db.execSQL("CREATE TABLE download_files (id INTEGER NOT NULL,"
                    + "fileId INTEGER NOT NULL,"
                    + "request BLOG NOT NULL,"
                    + "path TEXT NOT NULL,"
                    + "downloaded INTEGER NOT NULL,"
                    + "size INTEGER NOT NULL,"
                    + "resumeAllowed INTEGER NOT NULL,"
                    + "isDownloadFinished INTEGER NOT NULL,"
                    + "PRIMARY KEY (id, fileId));");
        }
        if (13 > oldVersion) {
            StreamResolver.buildUrl("v");
            db.execSQL("DROP TABLE IF EXISTS download_m3u8_playlists");
            db.execSQL("CREATE TABLE download_m3u8_playlists (id INTEGER NOT NULL,"
                    + "contentType INTEGER NOT NULL,"
                    + "codecs TEXT,"
                    + "width INTEGER NOT NULL,"
                    + "height INTEGER NOT NULL,"
                    + "frameRate INTEGER NOT NULL,"
                    + "bandwidth INTEGER NOT NULL,"
                    + "mediaUrl TEXT NOT NULL,"
                    + "PRIMARY KEY (id, mediaUrl));");
        }
        if (13 > oldVersion) {
            StreamResolver.buildUrl("w");
            db.execSQL("DROP TABLE IF EXISTS download_mpeg_dash_playlist_ids");
            db.execSQL("CREATE TABLE download_mpeg_dash_playlist_ids (id INTEGER NOT NULL,"
                    + "contentType INTEGER NOT NULL,"
                    + "mimeType TEXT,"
                    + "codecs TEXT,"
                    + "language TEXT,"
                    + "width INTEGER NOT NULL,"
                    + "height INTEGER NOT NULL,"
                    + "frameRate INTEGER NOT NULL,"
                    + "audioSamplingRate INTEGER NOT NULL,"
                    + "bitrate INTEGER NOT NULL,"
                    + "PRIMARY KEY (id, contentType, mimeType, codecs, language, width, height,"
                    + " frameRate, audioSamplingRate, bitrate));");
        }
        if (13 > oldVersion) {
            StreamResolver.buildUrl("x");
            db.execSQL("DROP TABLE IF EXISTS download_mpeg_dash_manifest_info");
            db.execSQL("CREATE TABLE download_mpeg_dash_manifest_info (id INTEGER PRIMARY KEY,"
                    + "minBufferTime INTEGER NOT NULL,"
                    + "profiles TEXT);");
        }
        // Below version 9 the bookmarks are saved before the table is rebuilt; from version 4, for
        // example, bookmark, shortcut and tabs are rebuilt as well as the download tables, but
        // history and adblock are not.
        if (9 > oldVersion) {
            StreamResolver.buildUrl("g");
            Cursor c = null;
            if (oldVersion < 9) {
                c = db.query("bookmark", null, null, null, null, null, null);
                // Columns are read by index 0 to 3 as id, name, url and icon in the old layout,
                // and orderNumber comes from cursor position: the first row gets 0, the next 1,
                // and so on.
                c.moveToFirst();
                var list = new ArrayList<Bookmark>(c.getCount());
                int order = 0;
                while (!c.isAfterLast()) {
                    long l = c.getLong(0);
                    String s2 = c.getString(1);
                    String s3 = c.getString(2);
                    String s4 = c.getString(3);
                    var bookmark = new Bookmark(l, s2, s3, s4, order);
                    list.add(bookmark);
                    order++;
                    c.moveToNext();
                }
                c.close();
                // Icons are handled while the list is still in memory, before the old table is
                // dropped.
                BookmarkManager.loadIcons(list);
                db.execSQL("DROP TABLE IF EXISTS bookmark");
                db.execSQL("CREATE TABLE bookmark ("
                        + "id INTEGER PRIMARY KEY,"
                        + "name TEXT NOT NULL,"
                        + "url TEXT NOT NULL,"
                        + "iconFileName TEXT NOT NULL,"
                        + "orderNumber INTEGER NOT NULL);");
                // Every saved bookmark is queued as one insert in a single batch; an empty table
                // gives an empty batch, and execute is then skipped.
                var batch = new TransactionBatch();
                var iterator = list.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    var bookmark = iterator.next();
                    var bookmarkInsertTask = new BookmarkInsertTask(bookmark);
                    batch.add(bookmarkInsertTask);
                }
                if (batch.hasOperations()) {
                    batch.execute(db);
                }
            } else {
                try {
                    c = db.query("bookmark", null, null, null, null, null, null);
                    var list = AdManager.queryIconFileNames(c, "b");
                    var pathTask = new PathTask(0, list);
                    AdManager.runInBackground(pathTask);
                } catch (SQLiteException e) {
                    BrowserUtils.logThrowable(e);
                }
                db.execSQL("DROP TABLE IF EXISTS bookmark");
                db.execSQL("CREATE TABLE bookmark ("
                        + "id INTEGER PRIMARY KEY,"
                        + "name TEXT NOT NULL,"
                        + "url TEXT NOT NULL,"
                        + "iconFileName TEXT NOT NULL,"
                        + "orderNumber INTEGER NOT NULL);");
            }
        }

        if (9 > oldVersion) {
            StreamResolver.buildUrl("m");
            // Icon file names are collected and passed to a background PathTask before the table
            // is dropped; a SQLiteException from the query, such as a missing table, is logged and
            // the rebuild still goes ahead.
            try {
                var c = db.query("shortcut", null, null, null, null, null, null);
                var list = AdManager.queryIconFileNames(c, "a");
                var pathTask = new PathTask(1, list);
                AdManager.runInBackground(pathTask);
            } catch (SQLiteException e) {
                BrowserUtils.logThrowable(e);
            }
            db.execSQL("DROP TABLE IF EXISTS shortcut");
            db.execSQL("CREATE TABLE shortcut ("
                    + "name TEXT NOT NULL,"
                    + "url TEXT PRIMARY KEY,"
                    + "iconFileName TEXT NOT NULL,"
                    + "orderNumber INTEGER NOT NULL);");
        }

        if (1 > oldVersion) {
            StreamResolver.buildUrl("i");
            db.execSQL("DROP TABLE IF EXISTS history");
            db.execSQL("CREATE TABLE history (name TEXT NOT NULL,"
                    + "url TEXT PRIMARY KEY,"
                    + "orderNumber INTEGER NOT NULL UNIQUE);");
        }

        if (5 > oldVersion) {
            StreamResolver.buildUrl("o");
            // Tab clearing is started in the background, and the tabs table is then rebuilt empty.
            AdManager.runInBackground(new TabsClearer(8));
            db.execSQL("DROP TABLE IF EXISTS tabs");
            db.execSQL("CREATE TABLE tabs (id INTEGER PRIMARY KEY,"
                    + "title TEXT NOT NULL,"
                    + "url TEXT NOT NULL,"
                    + "isSelected INTEGER NOT NULL,"
                    + "isIncognito INTEGER NOT NULL);");
        }

        if (3 > oldVersion) {
            int tableExists = 0;
            StreamResolver.buildUrl("a");
            // sqlite_master is checked so the code can tell whether adblock_subscriptions existed
            // before the drop; one matching row sets tableExists to 1.
            var c = db.rawQuery("select DISTINCT tbl_name from sqlite_master where"
                    + " tbl_name = 'adblock_subscriptions'", null);
            if (c != null) {
                int exists = tableExists;
                if (c.getCount() > 0) {
                    exists = 1;
                }
                tableExists = exists;
            }
            c.close();
            db.execSQL("DROP TABLE IF EXISTS adblock_subscriptions");
            db.execSQL("CREATE TABLE adblock_subscriptions (id INTEGER PRIMARY KEY,"
                    + "name TEXT NOT NULL,"
                    + "attribution TEXT NOT NULL,"
                    + "url TEXT NOT NULL,"
                    + "lastUpdateTime INTEGER NOT NULL,"
                    + "expireTime INTEGER NOT NULL);");
            // The default subscription is added only when the table was absent before; if it
            // existed, the rebuilt table is left empty.
            if (tableExists == 0) {
                AdblockSubscriptionDao.insertDefaultSubscription(db);
            }
        }

        if (3 > oldVersion) {
            StreamResolver.buildUrl("b");
            db.execSQL("DROP TABLE IF EXISTS adblock_whitelist");
            db.execSQL("CREATE TABLE adblock_whitelist (hostname TEXT PRIMARY KEY);");
        }
        // The flag makes getWritableDatabase close and reopen the connection once the upgrade has
        // finished.
        reopenNeeded = true;
    }

}
