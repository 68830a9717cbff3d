/*
 * A stateless Provider marker with one shared instance, DEFAULT, used as the registered value.
 */
package prefs;

import savedstate.ListCallback;

/** The download folder's file list registered in the session state (its marker). */
public final class Defaults implements ListCallback.Provider {
    public static final Defaults DEFAULT = new Defaults();
}
