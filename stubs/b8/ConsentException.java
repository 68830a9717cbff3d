// Stand-in for the consent service's internal error, handed on as a FormError.
package b8;

import consent.api.FormError;

public final class ConsentException extends Exception {
    public final int code;

    public ConsentException(int code, String message) {
        super(message);
        this.code = code;
    }

    public final FormError toFormError() {
        return new FormError(this.code, getMessage());
    }
}
