// Stand-in for the request configuration of the Google Mobile Ads SDK under the obfuscated name the code uses: child-directed (a) and under-age (b)
// tags (-1 unset), max content rating, test device ids, publisher privacy treatment.
package s6;

import java.util.ArrayList;
import java.util.List;

public final class o_2 {
    public final int a;
    public final int b;
    public final String c;
    public final List<String> d;
    public final n_2 e;

    public o_2(int a, int b, String c, List<String> d, n_2 e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = new ArrayList<>(d);
        this.e = e;
    }
}
