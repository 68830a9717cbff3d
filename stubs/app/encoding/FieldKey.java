// Stand-in for a part of the Firebase encoders.
package app.encoding;

/**
 * The name of one field of an encoded record.
 */
public final class FieldKey {
    public final String name;

    private FieldKey(String name) {
        this.name = name;
    }

    /**
     * Same-named keys are unequal here, unlike Firebase's FieldDescriptor.
     */
    public static FieldKey of(String name) {
        return new FieldKey(name);
    }
}
