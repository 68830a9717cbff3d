package privacy;

import consent.form.ConsentInformation;

/**
 * The parameters of a consent information update: those the app gave the consent information.
 */
public final class RequestParameters {
    public final ConsentInformation info;

    public RequestParameters(ConsentInformation info) {
        this.info = info;
    }
}
