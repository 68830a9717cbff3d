package app.inject;

import java.util.List;

/**
 * The page script of the listed media hosts (SecondScriptInjector), as the page bridge sees it.
 */
public final class MediaInjector extends SecondScriptInjector {
    /** The hosts whose pages the script is for. */
    public static final List hostPatterns = whitelist;
}
