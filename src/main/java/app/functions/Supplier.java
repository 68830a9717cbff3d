/*
 * Function type taking no arguments and returning an untyped value from invoke.
 */
package app.functions;

public interface Supplier extends lb.FunctionType {
	public Object invoke();
}
