package app.state;

/**
 * The browser's kept state and its holders under the name the tab managers use.
 */
public class ListCallback extends listeners.ListCallback {
    public ListCallback(Object value) {
        super(value);
    }

    public ListCallback(int kind, Object value) {
        super(kind, value);
    }

    public static ListCallback getInstance() {
        return state.StateStore.INSTANCE;
    }
}
