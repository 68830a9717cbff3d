// Stand-in for a part of the Firebase component runtime.
package app.components;

/**
 * The interface a component provides or depends on, compared by class.
 */
public final class InterfaceKey {
    /**
     * Class only; Firebase's Qualified also holds a qualifier annotation, which equals compares.
     */
    public final Class type;

    public InterfaceKey(Class type) {
        this.type = type;
    }

    public static InterfaceKey of(Class type) {
        return new InterfaceKey(type);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof InterfaceKey && ((InterfaceKey) other).type.equals(this.type);
    }

    @Override
    public int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public String toString() {
        return this.type.getName();
    }
}
