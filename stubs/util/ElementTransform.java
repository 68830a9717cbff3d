// Stand-in for a part of the Kotlin runtime.
package util;

import app.functions.Transform;

/**
 * Casts a context element to the element type of a key, or gives null.
 */
public interface ElementTransform extends Transform {
}
