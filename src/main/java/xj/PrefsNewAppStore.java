package xj;

import app.update.UpdateNotifier;

/**
 * The stored new-app notice, as the new-app dialog reads it.
 */
public final class PrefsNewAppStore extends UpdateNotifier {
}
