/*
 * Bundles a download's request key, parsed manifest, stream info and error into one object with
 * final fields, so one value can carry all of them through the download callbacks.
 */
package app.model3;

import c2.FilterConfig;

import net.jalvovia.RequestKey;

import streams.StreamInfo;

/**
 * Download context.
 */
public final class DownloadContext {
	public final RequestKey connection;
	public final FilterConfig manifest;
	public final StreamInfo stream;
	/**
	 * Nothing here ties this to the other fields; callers decide whether a context carries an
	 * error, a manifest, or both.
	 */
	public final DownloadError error;

	public DownloadContext(RequestKey connection, FilterConfig manifest, StreamInfo stream, DownloadError error) {
		this.connection = connection;
		this.manifest = manifest;
		this.stream = stream;
		this.error = error;
	}

}
