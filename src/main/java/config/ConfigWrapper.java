/*
 * Every method casts target to the one type its use needs, so a wrapper answers only the methods
 * of the use it was built for; any other method throws ClassCastException. The typed constructors
 * differ from the Object one only in letting the compiler choose by argument type. rename checks
 * the name on the calling thread and renames in the background. enqueue runs the fetch on the
 * caller's executor, and load does the same fetch on the calling thread.
 */
package config;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import app.browser.BaseTabsController;
import app.download.adapter.DownloadListAdapter;
import fileinfo.FileInfo;
import app.filelist.MoreActionsMenu;
import app.filelist.RenameFileTask;
import app.filelist.SimpleFileListAdapter;
import app.model3.DownloadCallback;
import app.model3.DownloadContext;
import app.settings.RenameTarget;
import app.source.ItemSource;
import app.tasks.TaskHandler;
import net.jalvovia.RequestKey;
import net.jalvovia.RequestProvider;
import executors.Executors2;

/**
 * One small wrapper with several uses, told apart by what it wraps (target):
 * <ul>
 * <li>a TaskHandler of kind 19: the presenter of the URL bar's suggestion list; loadUrl hides the
 * list and loads the chosen address in the current tab;</li>
 * <li>a MoreActionsMenu: the rename target of its file (RenameTarget);</li>
 * <li>a DownloadListAdapter: the adapter's rows as an ItemSource;</li>
 * <li>a RequestProvider: the queue of DASH manifest fetches (enqueue / load), which
 * app.queue.DownloadQueue extends;</li>
 * </ul>
 * fragment is the files screen a TaskHandler of kind 24 reads.
 */
public class ConfigWrapper implements RenameTarget, ItemSource {
    /**
     * Set once and never checked before a cast; its runtime type alone decides which methods work.
     */
    public final Object target;
    public Object fragment;

    /**
     * A RequestProvider has no typed constructor, so it comes through this one.
     */
    public ConfigWrapper(Object target) {
        this.target = target;
    }

    public ConfigWrapper(TaskHandler presenter) {
        this.target = presenter;
    }

    public ConfigWrapper(MoreActionsMenu menu) {
        this.target = menu;
    }

    public ConfigWrapper(DownloadListAdapter adapter) {
        this.target = adapter;
    }

    /** The suggestion list's choice: hide the list, load url in the current tab. */
    public final void loadUrl(String url) {
        // Throws ClassCastException unless the wrapper holds a TaskHandler, and again unless its
        // secondary is a BaseTabsController. The list is hidden before the address is loaded.
        TaskHandler presenter = (TaskHandler) target;
        presenter.hideViewContainer();
        ((BaseTabsController) presenter.secondary).loadUrlInCurrentTab(url);
    }

    /** Renames the menu's file in the same folder (RenameFileTask); an empty or path-like name is refused. */
    @Override
    public void rename(String name, FileInfo fileInfo) throws IOException, app.errors.RenameException {
        SimpleFileListAdapter adapter = (SimpleFileListAdapter) ((MoreActionsMenu) target).adapter;
        // A null name becomes empty so that it is refused below, and surrounding spaces are
        // trimmed: " clip.mp4 " becomes "clip.mp4".
        String trimmed = name == null ? "" : name.trim();
        // The check throws before any task starts, so nothing is renamed. Refusing "/" keeps the
        // new file in the old folder; "a/b.mp4" would point into a subfolder.
        if (trimmed.isEmpty() || trimmed.contains("/")) {
            throw new app.errors.RenameException("Invalid file name: " + name);
        }
        // Only the last name changes and the parent folder stays. If the file has no parent, File
        // takes the name as a relative path.
        File newFile = new File(fileInfo.file.getParentFile(), trimmed);
        // The task runs on the background executor, so this method returns before the file is
        // renamed.
        new RenameFileTask(adapter, adapter.activity, fileInfo, newFile).executeOnExecutor(Executors2.background, new Void[0]);
    }

    /**
     * Count and items are read straight from the adapter's list each call, with no copy. getItem
     * throws IndexOutOfBoundsException outside 0..getCount()-1.
     */
    @Override
    public int getCount() {
        return ((DownloadListAdapter) target).items.size();
    }

    @Override
    public Object getItem(int position) {
        return ((DownloadListAdapter) target).items.get(position);
    }

    /** Fetches and parses the DASH manifest of request on executor, then tells callback (with argument). */
    public void enqueue(RequestKey request, DownloadCallback callback, Object argument, ThreadPoolExecutor executor) {
        // The provider is cast on the calling thread, so a wrong target fails at once. The fetch
        // and the callback both run on a thread of executor. If executor rejects the task, its
        // rejection handler decides what happens, and callback may never be called.
        RequestProvider provider = (RequestProvider) target;
        executor.execute(() -> b8.ConfigWrapper.deliver(b8.ConfigWrapper.fetch(provider, request), callback, argument));
    }

    /** Fetches and parses the DASH manifest of request at once, with provider's HTTP request. */
    public static DownloadContext load(RequestProvider provider, RequestKey request) {
        // Same fetch as enqueue but with no executor: it blocks the calling thread until the
        // result is ready.
        return b8.ConfigWrapper.fetch(provider, request);
    }
}
