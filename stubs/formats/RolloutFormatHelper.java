// Stand-in for a part of Firebase Crashlytics.
package formats;

/**
 * Writes rollout entries as the crash reports' JSON.
 */
public final class RolloutFormatHelper {
    public final String toJson(java.util.List entries) {
        org.json.JSONArray array = new org.json.JSONArray();
        for (Object item : entries) {
            reporting.RolloutEntry entry = (reporting.RolloutEntry) item;
            org.json.JSONObject object = new org.json.JSONObject();
            try {
                object.put("rolloutId", entry.rolloutId);
                object.put("parameterKey", entry.parameterKey);
                object.put("parameterValue", entry.parameterValue);
                object.put("variantId", entry.variantId);
                object.put("templateVersion", entry.templateVersion);
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
            array.put(object);
        }
        return array.toString();
    }
}
