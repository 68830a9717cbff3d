package b8;

import java.util.Map;

import app.loader.RenameListener;

import text.StringUtils;

/**
 * The thumbnails and names recorded for media URLs of one tab, keyed by URL.
 */
public final class ConfigWrapper {
    public Map entries;

    /**
     * The thumbnail and name recorded for the key, each falling back to the given one when none
     * was recorded.
     */
    public final RenameListener resolveRename(String key, net.jalvovia.RequestKey thumbnail, String name) {
        RenameListener recorded = (RenameListener) entries.get(key);
        RenameListener result = new RenameListener();
        result.request = recorded != null && recorded.request != null ? recorded.request : thumbnail;
        result.newName = recorded != null && StringUtils.isNotEmpty(recorded.newName) ? recorded.newName : name;
        return result;
    }
}
