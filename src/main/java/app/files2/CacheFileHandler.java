/*
 * Supplies BaseFileHandler with a DatabaseAccess built with code 19 when type is 1 and code 18 for
 * any other type.
 */
package app.files2;

import media.Downloads;

import v4.PathFilter;

public final class CacheFileHandler extends BaseFileHandler {
    
    public CacheFileHandler(Downloads owner, String rootDir, PathFilter filter, int type) {
        super(
                owner,
                rootDir,
                new app.extractor.DatabaseAccess(type != 1 ? 18 : 19),
                filter
        );
    }
}
