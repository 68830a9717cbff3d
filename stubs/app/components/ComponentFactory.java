// Stand-in for a part of the Firebase component runtime.
package app.components;

/**
 * Makes a component's instance from the container that resolves its dependencies.
 */
public interface ComponentFactory {
    Object execute(widget.Holder scope);
}
