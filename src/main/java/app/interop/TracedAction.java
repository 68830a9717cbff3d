/*
 * Produces a value for a component scope in one of two modes chosen by kind. Kind 0 resolves a
 * name from the scope's Context and pairs it with name. Any other kind runs the source
 * definition's factory inside a trace section labelled name.
 */
package app.interop;

import android.content.Context;
import android.os.Trace;

import app.components.ComponentDefinition;
import app.components.ComponentFactory;

import widget.Holder;

public final class TracedAction implements ComponentFactory
{
    public final int kind;
    public final String name;
    public final Object source;

    public TracedAction(int kind, Object source, String name)
    {
       this.kind = kind;
       this.name = name;
       this.source = source;
    }
   
    @Override
    public final Object execute(Holder scope)
    {
        int kind = this.kind;
        Object current = source;
        String name = this.name;
        switch (kind)
        {
          case 0:
            String res_name = ((NameResolver) current).resolveName((Context) scope.lookup(Context.class));
            return new NamedValue(name, res_name);
          default:
            ComponentDefinition componentDefinition = (ComponentDefinition) current;
            try {
              // endSection sits in finally, so the section opened here closes on the same thread
              // even when the factory throws.
              Trace.beginSection(name);
              return componentDefinition.factory.execute(scope);
            } finally {
              Trace.endSection();
            }
        }
    }     
}
