/*
 * Constants for a stub video, set once when the class loads: a shared cache entry, plus read-only
 * one-element lists holding the stub video path and its domain.
 */
package app.stub;

import hj.CacheEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class StubVideoConfig {
    public static final CacheEntry placeholderSource = new CacheEntry(1);
    public static final List<String> stubVideoUrls;
    public static final List<String> okRuDomains;

    static {
        List<String> urls = new ArrayList<String>(1);
        urls.add("ok.ru/res/i/video/stub.mp4");
        stubVideoUrls = Collections.unmodifiableList(urls);
        List<String> domains = new ArrayList<String>(1);
        domains.add("ok.ru");
        okRuDomains = Collections.unmodifiableList(domains);
    }
}
