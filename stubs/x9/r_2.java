// Stand-in for a part of the Firebase component runtime.
package x9;

/**
 * A component type together with the qualifier annotation that tells its instances apart.
 */
public final class r_2 {
    public final Class qualifier;
    public final Class type;

    public r_2(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof r_2 && ((r_2) o).qualifier == this.qualifier && ((r_2) o).type == this.type;
    }

    @Override
    public int hashCode() {
        return 31 * this.qualifier.hashCode() + this.type.hashCode();
    }
}
