/*
 * Holds a fixed, ordered, unmodifiable list of ten entries. These mix SiteUrlRule instances built
 * with different first arguments and the host-specific interceptors of this package.
 */
package app.loader;

import app.video.sites.SiteUrlRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class HandlerRegistry extends com.bumptech.glide.c_2 {
    /**
     * This is a raw list of Object, so callers must cast each element; insertion order is
     * preserved.
     */
    public static final List handlers = Collections.unmodifiableList(new ArrayList<Object>(10) {{
        add(new SiteUrlRule(3, 0));
        add(new SiteUrlRule(2, 0));
        add(new InstagramCdnHandler());
        add(new AkamaizedMasterHandler());
        add(new VimeocdnHandler());
        add(new SiteUrlRule(1, 0));
        add(new PorntrexHandler());
        add(new IxsaviaHandler());
        add(new SiteUrlRule(4, 0));
        add(new SiteUrlRule(5, 0));
    }});
}
