package newappstore;

import newapp.NewAppStore;

/**
 * The new-app store of this app's preferences.
 */
public final class DefaultNewAppStore extends NewAppStore {
}
