/*
 * A BaseEntry whose type name is always "a"; the given type goes to the base constructor.
 */
package app.model2;

import model.BaseEntry;

public final class DefaultEntryType extends BaseEntry {
    @Override
    public final String getTypeName() {
        return "a";
    }

    public DefaultEntryType(int type) {
        super(type);
    }
}
