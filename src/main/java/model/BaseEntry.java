/*
 * Ties the key to the type name: getKey returns getTypeName's result, so subclasses giving the
 * same name share a key.
 */
package model;

import extract.MediaExtractor;

/**
 * A parser of a player's source map whose key is its type name.
 */
public abstract class BaseEntry extends MediaExtractor {
    public BaseEntry(int type) {
        super(type);
    }

    public abstract String getTypeName();

    @Override
    public String getKey() {
        return getTypeName();
    }
}
