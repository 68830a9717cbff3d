/*
 * Abstract contract for a download store: add, look up, remove and filter tasks through a
 * RequestDispatcher, and change a task's state by id. isRemovable is static and only forwards to
 * DownloadStore's check.
 */
package app.store;

import java.util.ArrayList;

import app.browser5.DownloadStore;
import app.browser5.RequestDispatcher;
import app.model.DownloadTask;

/**
 * The stored downloads as the download service works with them; DownloadStore is the one.
 */
public abstract class DownloadSession {
    public static boolean isRemovable(DownloadTask task) {
        return DownloadStore.isRemovable(task);
    }

    public abstract void add(DownloadTask task);

    public abstract DownloadTask get(long id);

    public abstract void remove(long id);

    public abstract ArrayList getFiltered(RequestDispatcher filter);

    public abstract void setStatus(int state, long id);

    /**
     * Same as setStatus but also takes a status code; in both setters the id comes last.
     */
    public abstract void setStatusWithCode(int state, int statusCode, long id);
}
