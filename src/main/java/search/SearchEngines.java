/*
 * Keeps one SearchEngine per type 0 to 6, stored at the list index equal to its type, and maps the
 * setting to one of them.
 */
package search;

import java.util.ArrayList;
import java.util.List;

import app.extractor.SiteExtractor;
import convert.ConvertUtils;
import settings2.AppSettings;

/**
 * The search engines the browser knows, one per engine type of SearchEngine, and the one chosen in
 * the "browserSearchEngine" setting.
 */
public class SearchEngines {
    /** Engine types of SearchEngine for the setting's values GOOGLE, BING, YAHOO, DUCKDUCKGO, ASK, YANDEX, BAIDU. */
    private static final int[] TYPES = {4, 2, 5, 3, 0, 6, 1};
    public static final SearchEngines INSTANCE = new SearchEngines();
    public final List engines = new ArrayList(7);

    protected SearchEngines() {
        // Index equals type, which current relies on when it looks an engine up through TYPES.
        for (int type = 0; type <= 6; type++) {
            engines.add(new SearchEngine(new SiteExtractor(14), type));
        }
    }

    public static SearchEngines getInstance() {
        return INSTANCE;
    }

    /** The chosen engine; a missing or unknown setting gives Google. */
    public static SearchEngine current() {
        int value;
        try {
            value = ConvertUtils.toInt(AppSettings.preferences.getString("browserSearchEngine", ""));
        } catch (Exception e) {
            // An unreadable setting falls back to 1, the first entry.
            value = 1;
        }
        // The value is clamped to 1..7 before indexing: 2 gives TYPES[1], type 2; 0 gives
        // TYPES[0], type 4; 12 gives TYPES[6], type 1.
        return (SearchEngine) INSTANCE.engines.get(TYPES[Math.max(1, Math.min(value, TYPES.length)) - 1]);
    }

    public final String buildSearchUrl(String query) {
        // Reads the setting on every call, so a changed engine applies to the next query.
        return current().buildSearchUrl(query);
    }
}
