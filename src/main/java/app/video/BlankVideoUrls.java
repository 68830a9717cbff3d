/*
 * Holds in static fields a fixed, unmodifiable list of two blank-video addresses, each written as
 * host and path without a scheme, plus a shared ExtraEntry instance.
 */
package app.video;

import d2.ExtraEntry;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class BlankVideoUrls {

    public static final ExtraEntry lock = new ExtraEntry();
    public static final List blankVideoUrls;


    static {
        // The list is unmodifiable, so any attempt to add or remove entries throws.
        blankVideoUrls = Collections.unmodifiableList(Arrays.asList("cdn.fluidplayer.com/static/blank.mp4", "cdn.fluidplayer.com/v2/current/blank.mp4"));
    }
}
