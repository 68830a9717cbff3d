/*
 * Subclasses turn a fetched body into a result, and opt() folds an absent key and an explicit JSON
 * null into one Java null: for {"a":null}, both "a" and "b" give null.
 */
package site;

import java.io.IOException;

import org.json.JSONObject;

/**
 * A parser of one site's playlist answer, and the optional-field lookup the parsers share.
 */
public abstract class ColorAttributes {
    /** The key's value, or null when it is missing or JSON null. */
    public static Object opt(String key, JSONObject object) {
        return object.isNull(key) ? null : object.opt(key);
    }

    public abstract Object parse(String url, String body) throws IOException;
}
