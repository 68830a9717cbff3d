/*
 * Holds fixed URL matching lists in static fields that are filled once when the class loads: one
 * host, an empty exclusion list, one path entry and one preview path segment.
 */
package app.error;

import lists.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class UrlRules {

    public static final List bingoHosts;
    public static final List excludedHosts;
    public static final List bingoPaths;
    public static final List previewPaths;

    static {
        Object host = "gay.bingo";
        ArrayList hostList = new ArrayList<>(1);
        // ListUtils.addAndWrap receives the value and the list twice each, and its result, not
        // hostList itself, becomes the field.
        bingoHosts = ListUtils.addAndWrap(host, hostList, host, hostList);
        // excludedHosts stays empty, and Collections.emptyList() cannot be added to.
        excludedHosts = Collections.emptyList();
        Object bingoPath = "gay.bingo";
        ArrayList bingoPathList = new ArrayList<>(1);
        bingoPaths = ListUtils.addAndWrap(bingoPath, bingoPathList, bingoPath, bingoPathList);
        Object previewPath = "/preview/";
        ArrayList previewPathList = new ArrayList<>(1);
        previewPaths = ListUtils.addAndWrap(previewPath, previewPathList, previewPath, previewPathList);
    }
}
