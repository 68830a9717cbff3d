/*
 * Single-method callback, usable as a lambda, that a dialog button invokes.
 */
package adsutil;

/** An action a dialog button runs. */
public interface PendingAction {
    void perform();
}
