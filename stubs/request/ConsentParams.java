// Stand-in for the consent service's ConsentRequestParameters: parameters of a consent-information request.
package request;

import java.util.List;

public final class ConsentParams {
    public boolean debugEnabled;
    public String resourceId;
    public List<String> devicesIds;
}
