/*
 * Holder whose final fields keep a search ad's query, publisher id, app version and extra
 * parameters; the fields are typed Object, so readers must cast them back.
 */
package ads;

import java.util.Map;

/**
 * What a search ad is asked for: the query, the publisher, the app's version and further
 * parameters.
 */
public final class SearchAdRequest {
    public final Object query;
    public final Object publisherId;
    public final Object appVersion;
    public final Object extraParams;

    public SearchAdRequest(String query, String publisherId, String appVersion, Map<String, String> extraParams) {
        this.query = query;
        this.publisherId = publisherId;
        this.appVersion = appVersion;
        this.extraParams = extraParams;
    }
}
