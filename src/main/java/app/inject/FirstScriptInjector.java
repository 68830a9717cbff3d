/*
 * Returns the first script and permits injection once per address, only with DebugMode enabled.
 */
package app.inject;

import downloadui.DownloadTask;
import intercept.DebugMode;
import interception.RequestInterceptor;

public class FirstScriptInjector extends ScriptInjector {

  public static final String script = ScriptStrings.scriptFirst;
  public DownloadTask settings;

  @Override public final String getScript() {
    return script;
  }

  @Override public final boolean canInject() {
    if (injected) {
      return false;
    }
    String url = getUrl();
    final DownloadTask appSettings = this.settings;
    // settings must be set before this runs, and its source is cast to RequestInterceptor; a
    // whitelisted url blocks injection.
    return DebugMode.isEnabled() && !((RequestInterceptor) appSettings.source).requestFilter.isWhitelisted(url);
  }
}
