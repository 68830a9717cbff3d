/*
 * Marker interface combining ComponentDescriptor and BiFunction, declaring no members of its own.
 */
package app.components;

import app.functions.BiFunction;

public interface AppComponent extends ComponentDescriptor, BiFunction {
}
