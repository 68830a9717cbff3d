/*
 * Marks types whose string form serves as their description.
 */
package app.core;

public interface Describable {

    @Override
    public String toString();
}
