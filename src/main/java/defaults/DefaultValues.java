/*
 * Stateless; callers share the single DEFAULT_VALUE instance.
 */
package defaults;

import savedstate.ListCallback;

/** The file browser registered in the session state (its marker). */
public final class DefaultValues implements ListCallback.Provider {
    public static final DefaultValues DEFAULT_VALUE = new DefaultValues();
}
