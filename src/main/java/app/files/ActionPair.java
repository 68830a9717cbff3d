/*
 * Holds a FileViewContainerFragment together with a label string; both fields are final.
 */
package app.files;

public final class ActionPair {
    public final FileViewContainerFragment owner;
    public final String label;

    public ActionPair(FileViewContainerFragment owner, String label) {
        this.owner = owner;
        this.label = label;
    }
}
