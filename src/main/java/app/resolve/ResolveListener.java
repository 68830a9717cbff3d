/*
 * Receives a request key with its resolved MediaPlaylist and a Callback.
 */
package app.resolve;

import net.jalvovia.RequestKey;

import config.remote.Callback;

import playlist.MediaPlaylist;

public interface ResolveListener {
	void onResolved(RequestKey key, MediaPlaylist result, Callback callback);
}
