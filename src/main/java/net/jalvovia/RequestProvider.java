/*
 * Supplies an HttpRequest to callers through a single getter.
 */
package net.jalvovia;

public interface RequestProvider {
    HttpRequest getRequest();
}
