package store;

/**
 * The new-app store of this app's preferences; its store page is the new app's address.
 */
public final class NewAppStore extends newapp.NewAppStore {
}
