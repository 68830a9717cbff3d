/*
 * Function type mapping one untyped argument to an untyped result.
 */
package app.functions;

public interface Transform extends lb.FunctionType {
	
	Object apply(Object t);
}
