// Stand-in for a part of jsoup.
package view.compat;

import java.util.Iterator;
import java.util.NoSuchElementException;

import app.html.Attribute;
import app.html.Attributes;

/**
 * Kind 4: walks the attributes of a set in order, skipping internal (absolute) keys; remove drops
 * the last one returned.
 */
public final class AttributeIterator implements Iterator {
    public final Attributes attributes;
    public final int kind;
    public int index;

    public AttributeIterator(final Attributes attributes, final int kind) {
        this.attributes = attributes;
        this.kind = kind;
    }

    @Override
    public final boolean hasNext() {
        while (this.index < this.attributes.size && Attributes.isAbsoluteKey(this.attributes.keys[this.index])) {
            this.index++;
        }
        return this.index < this.attributes.size;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        final Attribute attribute = new Attribute(this.attributes.keys[this.index], (String) this.attributes.values[this.index], this.attributes);
        this.index++;
        return attribute;
    }

    @Override
    public final void remove() {
        this.attributes.removeAt(--this.index);
    }
}
