/*
 * Test that decides whether a throttle rule applies to a request's host and key.
 */
package app.service;

import net.jalvovia.RequestKey;

public interface RuleMatcher {
    boolean matches(String host, RequestKey key);
}
