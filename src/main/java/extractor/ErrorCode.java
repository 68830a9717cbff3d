/*
 * Categories of failure that an extraction can report through ExtractorError.
 */
package extractor;

public enum ErrorCode {

    NO_VIDEOS,

    BAD_FORMAT,

    CANT_CONNECT,

    HTTP_ERROR,
    UNKNOWN_MEDIA_SITE
}
