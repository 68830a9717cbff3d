// Stand-in for a part of the Firebase component runtime.
package x9;

import m.k4_2;

/**
 * Makes a component from the components a container already has.
 */
public interface d_2 {
    Object g(k4_2 container);
}
