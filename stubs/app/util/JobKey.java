// Stand-in for a part of kotlinx.coroutines.
package app.util;

import coroutine.ContextKey;

/**
 * The key a job is stored under in a coroutine context.
 */
public final class JobKey implements ContextKey {
    public static final JobKey KEY = new JobKey();
}
