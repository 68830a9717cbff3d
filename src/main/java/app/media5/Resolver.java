/*
 * Turns a ResumeValue into a result object; it has a single method, so a lambda can implement it.
 */
package app.media5;

import app.concurrent.ResumeValue;

public interface Resolver {
    Object resolve(ResumeValue buffer);
}
