// Stand-in for a part of the Firebase component runtime.
package m;

import x9.r_2;

/**
 * The app components, looked up by qualified type.
 */
public interface k4_2 {
    Object c(r_2 qualified);
}
