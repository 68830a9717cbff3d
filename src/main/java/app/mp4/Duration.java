/*
 * Holds a length in seconds as a mutable double, zero until set.
 */
package app.mp4;

public final class Duration {

  public double seconds;
}
