// Stand-in for AndroidX Collection's ArraySet iterator under the code's obfuscated name: walks the set's items and removes the last one returned.
package t;

import java.util.NoSuchElementException;

public final class b_2 extends j_2 {
    final g_2 set;
    int index;

    public b_2(g_2 set) {
        this.set = set;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.set.items.size();
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return this.set.items.get(this.index++);
    }

    @Override
    public final void remove() {
        // remove before next goes unchecked here; ArraySet's iterator throws
        // IllegalStateException.
        this.set.items.remove(--this.index);
    }
}
