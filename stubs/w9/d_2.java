// Stand-in for a part of the Firebase component runtime.
package w9;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Qualifies the shared executor of one kind (a: background, b: blocking, c: lightweight, d: UI
 * thread) among the app components.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface d_2 {
}
