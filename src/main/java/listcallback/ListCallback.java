/*
 * Adapts a file list adapter to the item-source interface and reads its current visible files on
 * every call. Both constructors store the one object as both target and host.
 */
package listcallback;

import app.filelist.SimpleFileListAdapter;
import app.source.ItemSource;

/**
 * Kind 25: the shown (filtered) files of a SimpleFileListAdapter (target) as an ItemSource.
 * Otherwise a holder of the file screen (host) a list works for.
 */
public final class ListCallback implements ItemSource {
    public final int kind;
    public final Object target;
    public final Object host;

    public ListCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.host = target;
    }

    public ListCallback(Object host) {
        this(0, host);
    }

    @Override
    public int getCount() {
        SimpleFileListAdapter adapter = (SimpleFileListAdapter) target;
        // A null visible list counts as empty. getItem makes no such check, so it needs a non-null
        // list and an index below getCount.
        return adapter.visibleFiles == null ? 0 : adapter.visibleFiles.size();
    }

    @Override
    public Object getItem(int position) {
        return ((SimpleFileListAdapter) target).visibleFiles.get(position);
    }
}
