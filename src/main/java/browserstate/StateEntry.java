/*
 * A stateless singleton whose private constructor allows no instance other than INSTANCE, so the
 * object can serve as a marker value.
 */
package browserstate;

/**
 * The mark the browser leaves in the shared state store once its view is built.
 */
public final class StateEntry {
    public static final StateEntry INSTANCE = new StateEntry();

    private StateEntry() {
    }
}
