/*
 * An HttpRequest whose userAgent is preset to the browser's default user agent when it is
 * constructed.
 */
package app.intercept;

import app.logging.BrowserUtils;

import net.jalvovia.HttpRequest;

public final class DefaultUrlFilter extends HttpRequest {

	public DefaultUrlFilter() {
		this.userAgent = BrowserUtils.getDefaultUserAgent();
	}

}
