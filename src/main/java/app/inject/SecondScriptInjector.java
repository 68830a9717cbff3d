/*
 * Returns the second script; canInject needs injected false and a nonempty whitelist, which is
 * fixed to an empty immutable list.
 */
package app.inject;

import java.util.Collections;
import java.util.List;

public class SecondScriptInjector extends ScriptInjector {

  public static final String script = ScriptStrings.scriptSecond;
  public static final List<String> whitelist = Collections.emptyList();

  @Override public final String getScript() {
    return script;
  }

  @Override public final boolean canInject() {
    return !injected && whitelist.size() > 0;
  }
}
