/*
 * Exception that carries an int code and a detail string beside its message; every constructor
 * funnels into the four-argument one, and omitted details become empty strings.
 */
package app.errors;

public final class CodedException extends Exception {
    public final int code;
    public final String detail;

    public CodedException(int code) {
        this("", code);
    }

    public CodedException(String message, int code) {
        this(code, message, "");
    }

    /**
     * detailCode is stored in detail as its decimal text, so 42 gives detail "42".
     */
    public CodedException(String message, int code, int detailCode) {
        this(1002, message, Integer.toString(detailCode));
    }

    public CodedException(int code, String message, String detail) {
        super(message);
        this.code = code;
        this.detail = detail;
    }
}
