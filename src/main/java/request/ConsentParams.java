package request;

import java.util.List;

/**
 * Stand-in for the consent service's ConsentRequestParameters: parameters of a consent-information request.
 */
public final class ConsentParams {
    public boolean debugEnabled;
    public String resourceId;
    public List<String> devicesIds;
}
