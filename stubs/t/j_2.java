// Stand-in for AndroidX Collection's index-based iterator under the code's obfuscated name.
package t;

import java.util.Iterator;

public abstract class j_2 implements Iterator {
}
