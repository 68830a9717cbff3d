package app.resolve;

import net.jalvovia.RequestKey;

import config.remote.Callback;

import media.ResolveResult;

/**
 * Receives the result of one resolved rendition request together with the callback that started
 * it.
 */
public interface ResolveListener {
	void onResolved(RequestKey key, ResolveResult result, Callback callback);
}
