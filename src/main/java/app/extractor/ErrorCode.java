/*
 * Failure categories that a ParseFailure reports alongside an HTTP response code.
 */
package app.extractor;

public enum ErrorCode {
    BAD_M3U8_FORMAT,
    CANT_CONNECT,
    HTTP_ERROR
}
