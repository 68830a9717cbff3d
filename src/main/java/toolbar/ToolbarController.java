/*
 * Screens attach when shown and detach when hidden. NONE does nothing for either, and removeLabel
 * does nothing in any implementation that keeps the default.
 */
package toolbar;

/** What a file screen shows in the main toolbar while it is visible (the storage spinner). */
public interface ToolbarController {
    /** Shows nothing. */
    ToolbarController NONE = new ToolbarController() {
        @Override
        public void attach() {
        }

        @Override
        public void detach() {
        }
    };

    void attach();

    void detach();

    /** Takes a folder's label off the toolbar; the toolbars here show no folder labels. */
    default void removeLabel(String label) {
    }
}
