/*
 * Unchecked exception that carries a DownloadError, so callers can read its code and HTTP status
 * without declaring throws.
 */
package app.model3;

public final class DownloadException extends RuntimeException {
	public final DownloadError error;

	public DownloadException(DownloadError error) {
		this.error = error;
	}

}
