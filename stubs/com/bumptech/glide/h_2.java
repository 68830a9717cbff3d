// Stand-in for a merged helper of Glide under the obfuscated name the code uses: the file list's thumbnail cache (File to Drawable), least recently used first out.
package com.bumptech.glide;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class h_2 {
    static final int MAX_ENTRIES = 200;

    public final LinkedHashMap<File, Object> a = new LinkedHashMap<File, Object>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<File, Object> eldest) {
            return size() > MAX_ENTRIES;
        }
    };

    public synchronized Object get(File file) {
        return a.get(file);
    }

    public synchronized Object c(File file) {
        return a.get(file);
    }

    public synchronized boolean b(File file) {
        return a.containsKey(file);
    }

    public synchronized void put(File file, Object drawable) {
        a.put(file, drawable);
    }

    public synchronized void e(File file, Object drawable) {
        a.put(file, drawable);
    }

    public synchronized Object f(File file) {
        return a.remove(file);
    }

    public synchronized Set<File> d() {
        return new java.util.LinkedHashSet<>(a.keySet());
    }

    // Moves an entry after its file was renamed or moved.
    public synchronized void a(File from, File to) {
        Object value = a.remove(from);
        if (value != null) {
            a.put(to, value);
        }
    }
}
