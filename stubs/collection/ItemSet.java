// Stand-in for a Google Sign-In scope set under the name the code uses.
package collection;

import java.util.HashSet;

public final class ItemSet extends HashSet {
}
