/*
 * Walks a path with a FileTreeVisitor driven by the given handler on a background thread, then
 * reports the outcome on the main thread. doInBackground returns the caught exception or null, and
 * onPostExecute branches on that value. On failure it passes the message and context to
 * com.bumptech.glide.c_2.R when the context is still reachable, and calls
 * StreamResolver.buildUrl("e") in every failure case. The context is held through a weak reference
 * so a pending task does not keep it alive.
 */
package app.files2;

import app.logging.BrowserUtils;
import app.stream.StreamResolver;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import filetransfer.FileTreeVisitor;

import java.io.File;
import java.lang.ref.WeakReference;

import app.common.MainHandler;

import v4.PathFilter;

public final class FileDeleteTask extends AsyncTask <java.lang.Void, java.lang.Void, java.lang.Exception> {
    
    public final PathFilter callback;
    
    public final WeakReference<Context> contextRef;
    
    public final String path;
    
    public final BrowserUtils handler;
    
    public FileDeleteTask(Context context, String path, CacheFileHandler handler, PathFilter callback) {
        super();
        contextRef = new WeakReference<>(context);
        this.path = path;
        this.handler = handler;
        this.callback = callback;
    }
    
    @Override
    public final Exception doInBackground(Void[] voids) {
        Exception Ex;
        try {
            File file = new File(this.path);
            FileTreeVisitor visitor = new FileTreeVisitor(file, this.handler);
            // reads the shared handler; the value itself is unused
            Handler mainHandler = MainHandler.handler;
            // A path that does not exist is not an error: the visit is skipped and the task still
            // returns null.
            if (file.exists()) {
                visitor.visit(file);
            }
            this.callback.getClass();
            Ex = null;
        }
        catch (Exception exc) {
            // Any exception is logged and returned instead of thrown, so onPostExecute can report
            // it on the main thread.
            BrowserUtils.logThrowable(exc);
            Ex = exc;
        }
        return Ex;
    }
    
    @Override
    public final void onPostExecute(Exception ex) {
        if (ex != null) {
            // The reference is empty once the context has been collected, and then no message is
            // shown.
            Context context = (Context)this.contextRef.get();
            if (context != null) {
                com.bumptech.glide.c_2.R(0, context, ex.getMessage());
            }
        }
        if (ex != null) {
            ex.getMessage();
            StreamResolver.buildUrl("e");
        }
        if (ex == null) {
            Context context2 = (Context)this.contextRef.get();
            if (context2 != null) {
                this.callback.getClass();
            }
        }
    }
}
