/*
 * Function type taking a FlowCollector plus two untyped arguments and returning an Object.
 */
package app.functions;

public interface TriFunction extends lb.FunctionType{
	
	Object call(collector.FlowCollector s, Object t, Object u);

}
