/*
 * Adds no behavior of its own; the typed query, text watcher and request client pass unchanged to
 * the parent provider.
 */
package app.search.suggest;

import app.browser2.UrlTextWatcher;
import net.jalvovia.RequestProvider;
import suggest.BaiduSuggestProvider;

/**
 * The search suggestions of Baidu as the address field starts them.
 */
public final class SecondEngineSuggestTask extends BaiduSuggestProvider {
    public SecondEngineSuggestTask(String query, UrlTextWatcher listener, RequestProvider client) {
        super(query, listener, client);
    }
}
