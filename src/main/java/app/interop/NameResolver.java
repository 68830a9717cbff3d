/*
 * Declares one callback that derives a name string from an Android Context.
 */
package app.interop;

import android.content.Context;

public interface NameResolver 
{
    String resolveName(Context context);
}
