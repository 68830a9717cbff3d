/*
 * Keeps every row of the download table in a HashMap keyed by id, loaded once when built. The
 * other download stores check this map at startup to drop their rows that have no download. Each
 * mutator changes the in-memory DownloadTask and, unless its name ends in NoSave, queues a
 * matching write on the shared DbWriteThread. The update methods ignore ids missing from the map.
 * Readers get the objects returned by task.copy(), and all instance methods and isRemovable hold
 * LockRegistry.lock.
 */
package app.browser5;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import androidx.fragment.app.v_2;

import app.common.MainHandler;
import app.core.AppInitializer;
import app.database.ops.InsertOperation;
import app.db.queue.DbWriteThread;
import app.logging.BrowserUtils;
import app.media.files.FilePaths;
import app.model.DownloadTask;
import app.model.TaskKey;
import app.storage2.DatabaseHelper;
import locks.LockRegistry;
import app.store.DownloadSession;
import net.jalvovia.RequestKey;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class DownloadStore extends DownloadSession {
    public static final int UNUSED_INT = 0;
    /**
     * The counter is static, so every instance shares it. The constructor overwrites it from the
     * loaded ids, and add hands it out and increments it.
     */
    public static long nextId;
    public final HashMap downloads = new HashMap();
    public final DbWriteThread bus;

    public DownloadStore() {
        bus = DbWriteThread.getInstance();
        Handler mainHandler = MainHandler.handler;
        SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
        Cursor cursorT = db.query("download", null, null, null, null, null, null);
        ArrayList downloadsList = new ArrayList(cursorT.getCount());
        cursorT.moveToFirst();
        while (!cursorT.isAfterLast()) {
            // Columns are read by position 0 to 13, so the download table must keep this column
            // order. The int flags treat any nonzero value as true.
            long id = cursorT.getLong( 0);
            String nameHash = cursorT.getString( 1);
            boolean isPrivate = cursorT.getInt( 2) != 0;
            boolean externalFlag = cursorT.getInt( 3) != 0;
            byte[] request = cursorT.getBlob( 4);
            String pathname = cursorT.getString( 5);
            long bytesDone = cursorT.getLong( 6);
            long bytesTotal = cursorT.getLong( 7);
            long speed = cursorT.getLong( 8);
            long size = cursorT.getLong( 9);
            long eta = cursorT.getLong(10);
            int flags = cursorT.getInt(11);
            int state = cursorT.getInt(12);
            String artistName = cursorT.getString(13);
            RequestKey request2 = RequestKey.fromBytes(request);
            downloadsList.add(new DownloadTask(id, isPrivate, flags, state, nameHash, externalFlag, request2, pathname,
                    bytesDone, bytesTotal, speed, size, eta, artistName));
            cursorT.moveToNext();
        }
        cursorT.close();
        Iterator downloadItr = downloadsList.iterator();
        while (downloadItr.hasNext()) {
            DownloadTask task = (DownloadTask) downloadItr.next();
            downloads.put(task.id, task);
        }
        // New ids continue after the highest stored one.
        Set downloadIds = downloads.keySet();
        // For example, stored ids {3, 7} give nextId 8, and an empty table gives 0. The isEmpty
        // check is needed because Collections.max throws on an empty collection.
        nextId = downloadIds.isEmpty() ? 0L : (long) (Long) Collections.max(downloadIds) + 1L;
    }

    /**
     * Private tasks give false. For other tasks the checks run in order: a bytesTotal of 0, or
     * DownloadPartStore.contains being true, returns true. If DownloadFileStore.exists is false,
     * it returns false. Otherwise it returns false as soon as one file has an offset above 0 and
     * is neither paused nor hidden, and true if none does. For example, two files, one paused at
     * offset 500 and one hidden, give true.
     */
    public static boolean isRemovable(DownloadTask task) {
        synchronized (LockRegistry.lock) {
            if (!task.isPrivate) {
                if (task.bytesTotal == 0L) {
                    return true;
                }
                if (ServiceLocator.getDownloadPartStore().contains(task.id)) {
                    return true;
                }
                if (!ServiceLocator.getDownloadFileStore().exists(task.id)) {
                    return false;
                }
                Iterator fileItr = ServiceLocator.getDownloadFileStore().getFiles(task.id).iterator();
                while (fileItr.hasNext()) {
                    TaskKey file = (TaskKey) fileItr.next();
                    if (file.offset > 0L && !file.paused && !file.hidden) {
                        return false;
                    }
                }
                return true;
            }
        }
        // Reached only for private tasks, since every non-private path returns inside the block.
        return false;
    }

    public final int count() {
        synchronized (LockRegistry.lock) {
            return downloads.size();
        }
    }

    public final void remove(long id) {
        synchronized (LockRegistry.lock) {
            downloads.remove(id);
            // Deleting the stored row is left to DownloadRecordDeleter, which gets the id through
            // its field before it is queued.
            DownloadRecordDeleter deleter = new DownloadRecordDeleter();
            deleter.downloadId = id;
            bus.enqueue(deleter);
        }
    }

    public final void add(DownloadTask task) {
        synchronized (LockRegistry.lock) {
            // The caller's task receives the new id, but the map stores the object returned by
            // task.copy() rather than the caller's task.
            task.id = nextId++;
            DownloadTask task2 = task.copy();
            downloads.put(task.id, task2);
            // The insert is built from the stored copy, wrapped in model.DownloadTask for
            // BrowserUtils.toContentValues.
            bus.enqueue(new InsertOperation("download", BrowserUtils.toContentValues(new model.DownloadTask(task2))));
        }
    }

    public final DownloadTask get(long id) {
        DownloadTask copy;
        synchronized (LockRegistry.lock) {
            DownloadTask task = (DownloadTask) downloads.get(id);
            if (task != null) {
                copy = task.copy();
            } else {
                // An unknown id throws v_2 rather than returning null.
                throw new v_2();
            }
        }
        return copy;
    }

    public final ArrayList getAll() {
        synchronized (LockRegistry.lock) {
            // getFiltered takes the lock again; Java monitors are reentrant, so the nested acquire
            // does not block.
            return getFiltered(new RequestDispatcher(0));
        }
    }

    public final ArrayList getFiltered(RequestDispatcher filter) {
        ArrayList list;
        synchronized (LockRegistry.lock) {
            Collection downloadsValues = downloads.values();
            // The list is presized to the map size, the largest the result can be. Only tasks that
            // pass filter.test are copied in, and HashMap iteration gives them in no defined
            // order.
            list = new ArrayList(downloadsValues.size());
            Iterator downloadItr = downloadsValues.iterator();
            while (downloadItr.hasNext()) {
                DownloadTask task = (DownloadTask) downloadItr.next();
                if (filter.test(task)) {
                    list.add(task.copy());
                }
            }
        }
        return list;
    }

    public final void updateTotalSize(long id, long value) {
        synchronized (LockRegistry.lock) {
            DownloadTask task = (DownloadTask) downloads.get(id);
            if (task != null) {
                // This method writes task.eta; the NoSave variant below changes the same field
                // without queuing anything.
                task.eta = value;
                bus.enqueue(new DownloadUpdateRequest(3, id, value));
            }
        }
    }

    public final void setTotalSizeNoSave(long id, long value) {
        synchronized (LockRegistry.lock) {
            DownloadTask task = (DownloadTask) downloads.get(id);
            if (task != null) {
                task.eta = value;
            }
        }
    }

    public final void setDownloadedNoSave(long id, long value) {
        synchronized (LockRegistry.lock) {
            DownloadTask task = (DownloadTask) downloads.get(id);
            if (task != null) {
                task.bytesDone = value;
            }
        }
    }

    public final void setPartSize(long id, long value) {
        synchronized (LockRegistry.lock) {
            DownloadTask task = (DownloadTask) downloads.get(id);
            if (task != null) {
                task.bytesTotal = value;
                bus.enqueue(new DownloadUpdateRequest(6, id, value));
            }
        }
    }

    /**
     * setPartRange and its NoSave variant both write bytesTotal and speed together, but only
     * setPartRange queues them.
     */
    public final void setPartRange(long id, long value, long value2) {
        synchronized (LockRegistry.lock) {
            DownloadTask task = (DownloadTask) downloads.get(id);
            if (task != null) {
                task.bytesTotal = value;
                task.speed = value2;
                bus.enqueue(new DownloadUpdateRequest(id, value, value2));
            }
        }
    }

    public final void setPartRangeNoSave(long id, long value, long value2) {
        synchronized (LockRegistry.lock) {
            DownloadTask task = (DownloadTask) downloads.get(id);
            if (task != null) {
                task.bytesTotal = value;
                task.speed = value2;
            }
        }
    }

    public final void setPath(String path, long id) {
        synchronized (LockRegistry.lock) {
            DownloadTask task = (DownloadTask) downloads.get(id);
            if (task != null) {
                // The name hash is computed from the file-name part of the path only, while
                // task.name keeps the full path, and only the path column is queued.
                task.nameHash = AppInitializer.hashName(FilePaths.getFileName(path));
                task.name = path;
                String simpleName = DownloadUpdateRequest.class.getSimpleName();
                ContentValues values = new ContentValues(1);
                values.put("path", path);
                bus.enqueue(new DownloadUpdateRequest(simpleName, "download", id, values));
            }
        }
    }

    public final void setPathCreated(String path, long id) {
        synchronized (LockRegistry.lock) {
            DownloadTask task = (DownloadTask) downloads.get(id);
            if (task != null) {
                task.nameHash = AppInitializer.hashName(FilePaths.getFileName(path));
                task.name = path;
                // Besides the path, this variant sets isWifiOnly and queues was_path_created as
                // true in the same update.
                task.isWifiOnly = true;
                String simpleName = DownloadUpdateRequest.class.getSimpleName();
                ContentValues values = new ContentValues(2);
                values.put("path", path);
                values.put("was_path_created", Boolean.TRUE);
                bus.enqueue(new DownloadUpdateRequest(simpleName, "download", id, values));
            }
        }
    }

    public final void setRequest(long id, RequestKey request) {
        synchronized (LockRegistry.lock) {
            DownloadTask task = (DownloadTask) downloads.get(id);
            if (task != null) {
                // The task keeps request.copy(), and the queued blob is serialized from that
                // stored object.
                RequestKey request2 = task.source = request.copy();
                String simpleName = DownloadUpdateRequest.class.getSimpleName();
                ContentValues values = new ContentValues(1);
                values.put("request", request2.toBytes());
                bus.enqueue(new DownloadUpdateRequest(simpleName, "download", id, values));
            }
        }
    }

    public final void setLastUpdate(long id, long value) {
        synchronized (LockRegistry.lock) {
            DownloadTask task = (DownloadTask) downloads.get(id);
            if (task != null) {
                task.size = value;
                bus.enqueue(new DownloadUpdateRequest(8, id, value));
            }
        }
    }

    public final void setStatusWithCode(int state, int statusCode, long id) {
        synchronized (LockRegistry.lock) {
            setStatusWithError(state, "", statusCode, id);
        }
    }

    public final void setStatus(int state, long id) {
        synchronized (LockRegistry.lock) {
            // State 4 maps to status code 1000 and every other state to 0, passing through
            // setStatusWithCode to setStatusWithError. For example, setStatus(4, 12) records
            // errorCode 1000 for id 12.
            setStatusWithCode(state, state == 4 ? 1000 : 0, id);
        }
    }

    public final void setStatusWithError(int state, String errorMsg, int statusCode, long id) {
        synchronized (LockRegistry.lock) {
            DownloadTask task = (DownloadTask) downloads.get(id);
            if (task != null) {
                // Both state and errorCode change in memory, while errorMsg goes only into the
                // queued request.
                task.state = state;
                task.errorCode = statusCode;
                bus.enqueue(new DownloadUpdateRequest(state, errorMsg, statusCode, id));
            }
        }
    }
}
