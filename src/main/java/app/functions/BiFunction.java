/*
 * Function type that combines two untyped arguments into one result.
 */
package app.functions;

public interface BiFunction extends lb.FunctionType {

	public abstract Object combine(Object t, Object u);
}
