/*
 * Adds no behavior of its own; the typed query, text watcher and request client pass unchanged to
 * the parent provider.
 */
package app.search.suggest;

import app.browser2.UrlTextWatcher;
import net.jalvovia.RequestProvider;
import suggest.YandexSuggestProvider;

/**
 * The search suggestions of Yandex (and any engine without its own) as the address field starts them.
 */
public final class FallbackSuggestTask extends YandexSuggestProvider {
    public FallbackSuggestTask(String query, UrlTextWatcher listener, RequestProvider client) {
        super(query, listener, client);
    }
}
