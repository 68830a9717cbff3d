/*
 * Declares eight string getters for an item's text fields, with no behavior of its own.
 */
package app.labels;

public interface LabelSource {
    String getTitle();
    String getDescription();
    String getKey();
    String getMessage();
    String getOwner();
    String getQuery();
    String getSource();
    String getType();
}
