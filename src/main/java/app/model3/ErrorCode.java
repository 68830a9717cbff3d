/*
 * Categories of download failure, stored in DownloadError next to an HTTP response code.
 */
package app.model3;

public enum ErrorCode {
	BAD_FORMAT, CANT_CONNECT, HTTP_ERROR
}
