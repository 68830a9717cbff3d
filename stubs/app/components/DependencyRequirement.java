// Stand-in for a part of the Firebase component runtime.
package app.components;

/**
 * A component's need for another interface: required or optional, now or lazily.
 */
public final class DependencyRequirement {
    public final InterfaceKey key;
    public final int type;
    public final int injection;

    public DependencyRequirement(InterfaceKey key, int type, int injection) {
        // Takes a null key; Firebase's Dependency rejects it with a NullPointerException.
        this.key = key;
        this.type = type;
        this.injection = injection;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DependencyRequirement)) return false;
        DependencyRequirement that = (DependencyRequirement) other;
        return this.key.equals(that.key) && this.type == that.type && this.injection == that.injection;
    }

    @Override
    public int hashCode() {
        return (this.key.hashCode() * 31 + this.type) * 31 + this.injection;
    }
}
