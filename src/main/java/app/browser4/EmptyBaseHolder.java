/*
 * Declares a BaseHolder subclass that adds no members of its own.
 */
package app.browser4;

import t4.BaseHolder;

public final class EmptyBaseHolder extends BaseHolder {
}
