// Stand-in for Guava's ListenableFuture under the obfuscated name the code uses.
package o9;

import java.util.concurrent.Future;

public interface u_2 extends Future {
}
