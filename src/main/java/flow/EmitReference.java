/*
 * A function reference to the collector's emit method, exposed as a three-argument function so
 * emit can be passed around as a value.
 */
package flow;

import app.functions.TriFunction;

import collector.FlowCollector;

import coroutine.Continuation;

import lambdas.FunctionReference;

public final class EmitReference extends FunctionReference implements TriFunction {

    public static final EmitReference emitReference = new EmitReference(3, FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);

    public EmitReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    /**
     * The continuation arrives untyped and is cast before delegating; emit's return value is
     * passed back unchanged.
     */
    public final Object call(FlowCollector collector, Object value, Object continuation) {
        return collector.emit(value, (Continuation)continuation);
    }
}
