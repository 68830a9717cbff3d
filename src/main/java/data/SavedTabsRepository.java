/*
 * An abstract holder of one public, raw-typed map whose entries readers cast themselves.
 */
package data;

import java.util.HashMap;

/**
 * The saved tabs as the browser screen reads them: items maps tab ids to saved tab entries.
 */
public abstract class SavedTabsRepository {
    public HashMap items;
}
