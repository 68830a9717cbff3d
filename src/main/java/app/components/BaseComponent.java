/*
 * Marker interface combining Component and FunctionMarker, declaring no members of its own.
 */
package app.components;

import app.markers.FunctionMarker;

public interface BaseComponent extends Component, FunctionMarker {
}
