/*
 * Unchecked exception that carries an ExtractorError up the stack; it sets no message of its own.
 */
package extractor;

public final class ExtractorException extends RuntimeException {
    public final ExtractorError error;

    public ExtractorException(ExtractorError error) {
        this.error = error;
    }



}
