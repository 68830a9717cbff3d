// Stand-in for a part of AndroidX Core.
package view.compat;

import content.ContentInfoAccess;

/**
 * Content a view receives (pasted, dropped or inserted), as its receive listener gets it.
 */
public final class ContentPayload {
    public ContentInfoAccess info;
}
