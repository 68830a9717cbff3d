// Stand-in for a part of a bundled text parser library.
package le;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the input as UTF-8 text lines, the parse result's first form.
 */
public final class p_2 implements app.executor.k0_2 {
    public final InputStream input;
    public s0_2 c;

    public p_2(InputStream input) {
        this.input = input;
    }

    @Override
    public me.n_2 a() throws IOException {
        String text = new String(this.input.readAllBytes(), e_2.UTF_8.charset);
        return new me.n_2(text.isEmpty() ? null : java.util.Arrays.asList(text.split("\r?\n")), null);
    }
}
