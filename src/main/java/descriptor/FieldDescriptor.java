package descriptor;

import java.util.Collections;
import java.util.Map;

import site.TrackSelectionSettings;

/**
 * Descriptor of a named field with a map of properties.
 */
public final class FieldDescriptor {

    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    /**
     * Creates a {@link TrackSelectionSettings} for the supplied field name.
     *
     * @param name the name of the field the descriptor is associated with
     */
    public static TrackSelectionSettings builderFor(String name) {
        return new TrackSelectionSettings(name, 2);
    }

    /**
     * Creates a descriptor with no properties and the specified field name.
     *
     * @param name the name of the field the descriptor is associated with
     * @return the new descriptor
     */
    public static FieldDescriptor of(String name) {
        // The shared empty map is immutable, so properties of this descriptor cannot be modified.
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof FieldDescriptor))
            return false;
        FieldDescriptor that = (FieldDescriptor) o;
        // hashCode combines the same two fields, keeping it consistent with equals.
        return name.equals(that.name) && properties.equals(that.properties);
    }

    @Override
    public int hashCode() {
        return 31 * name.hashCode() + properties.hashCode();
    }

    @Override
    public String toString() {
        // Only property values are printed, so descriptors differing only in keys print alike.
        return "FieldDescriptor{" +
                "name=" + name +
                ", properties=" + properties.values() +
                "}";
    }
}
