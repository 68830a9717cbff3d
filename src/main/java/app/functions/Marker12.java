/*
 * Empty interface extending lb.FunctionType; declares no methods of its own.
 */
package app.functions;

public interface Marker12 extends lb.FunctionType{

}
