/*
 * Receives the outcome of a download: a context and extra argument on success, or a DownloadError
 * on failure.
 */
package app.model3;

import net.jalvovia.RequestKey;

/**
 * Download event handler.
 */
public interface DownloadCallback {

	void onSuccess(RequestKey connection, DownloadContext ctx, Object arg);

	void onError(RequestKey connection, DownloadError error);

}
