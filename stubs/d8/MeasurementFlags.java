// Stand-in for the analytics SDK's feature flags: the names of the flags the app asks about.
package d8;

public final class MeasurementFlags {
    public static final String TRIGGER_NOTIFICATIONS = "measurement.trigger_notifications";

    /** The flags that are on. */
    public final java.util.Set<String> enabled = new java.util.HashSet<>();

    public boolean isEnabled(String app, String flag) {
        return this.enabled.contains(flag);
    }
}
