/*
 * Reads interstitial ad settings from remote config and falls back to defaults whenever a value is
 * missing, out of range or unparseable. getInterval keeps the interval between one and ten
 * minutes. getLocations turns the comma-separated list from readConfigList into AdLocation values,
 * where the shared ALL_LOCATIONS instance means every location. Each failure is logged and
 * swallowed, so callers get a usable value instead of an exception.
 */
package ads;

import app.logging.BrowserUtils;

import app.stream.StreamResolver;

import config.remote2.RemoteConfigHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class AdConfig {
    public static final long MIN_INTERVAL_SECONDS = TimeUnit.MINUTES.toSeconds(1);

    public static final long MAX_INTERVAL_SECONDS = TimeUnit.MINUTES.toSeconds(10);

    public static final long DEFAULT_INTERVAL_SECONDS = TimeUnit.MINUTES.toSeconds(5);

    /**
     * Compared by reference in getLocations, so only this exact instance, as returned by
     * readConfigList, means "all locations".
     */
    public static final List<String> ALL_LOCATIONS = Collections.unmodifiableList(Arrays.asList("ALL"));

    public static long getInterval() {
        try {
            long interval = RemoteConfigHolder.remoteConfig.getInterstitialInterval();

            long min = MIN_INTERVAL_SECONDS;
            long max = MAX_INTERVAL_SECONDS;

            // Both bounds are inclusive: 60 and 600 are returned as is, while 30 or 900 throw, are
            // logged in the catch and give the 300-second default.
            if (interval >= min && interval <= max) {
                return interval;
            }

            String message =
                    "RemoteConfig value of key: ads_interstitial_interval"
                            + " out of range, value: " + interval;

            throw new IllegalArgumentException(message);
        } catch (Exception e) {
            BrowserUtils.logThrowable(e);
            StreamResolver.log("b");
        }

        return DEFAULT_INTERVAL_SECONDS;
    }


    public static List<AdLocation> getLocations() {
        try {
            List<String> values = readConfigList("ads_interstitial_locations");

            // Identity check, not equals: a different list that happens to hold "ALL" would go
            // through valueOf below instead.
            if (values == ALL_LOCATIONS) {

                return Arrays.asList(AdLocation.values());

            } else {

                List<AdLocation> locations = new java.util.ArrayList<>(values.size());

                for (String value : values) {

                    // valueOf throws on an unknown name, so one bad entry discards the whole list
                    // and the catch returns every location.
                    AdLocation location = AdLocation.valueOf(value);

                    locations.add(location);

                }

                return locations;

            }
        } catch (Exception exception) {

            BrowserUtils.logThrowable(exception);

            StreamResolver.log("b");

        }

        return Arrays.asList(AdLocation.values());
    }


    public static List<String> readConfigList(String key) {
        try {
            String valuesString = RemoteConfigHolder.remoteConfig.getString(key);

            List<String> values = new ArrayList<>();
            // Example: " A, ,B " splits into " A", " " and "B ", which yields ["A", "B"] after
            // trimming and dropping blank entries.
            for (String value : Arrays.asList(valuesString.split(","))) {
                String formatted = value.trim();

                if (formatted.length() > 0) {
                    values.add(formatted);
                }
            }

            // A blank setting and any list that mentions ALL both collapse to the sentinel
            // instance.
            if (values.isEmpty() || values.contains("ALL")) {
                return ALL_LOCATIONS;
            }

            return values;
        } catch (Exception e) {
            BrowserUtils.logThrowable(e);
            StreamResolver.log("b");
        }

        return ALL_LOCATIONS;
    }


}
