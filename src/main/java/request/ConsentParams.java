package request;

import java.util.List;

/**
 * Parameters of a consent-information request.
 */
public final class ConsentParams {
    public boolean debugEnabled;
    public String resourceId;
    public List<String> devicesIds;
}
