/*
 * Plain holder of two public, mutable, untyped lists named first and second.
 */
package app.model3;

import java.util.List;

public final class Index {

	public List first, second;
}
