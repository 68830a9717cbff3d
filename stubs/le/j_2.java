// Stand-in for a part of a bundled text parser library.
package le;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the whole input as one UTF-8 text, the parse result's second form.
 */
public final class j_2 implements app.executor.k0_2 {
    public final InputStream input;

    public j_2(InputStream input) {
        this.input = input;
    }

    @Override
    public me.n_2 a() throws IOException {
        String text = new String(this.input.readAllBytes(), e_2.UTF_8.charset);
        return new me.n_2(null, text.isEmpty() ? null : text);
    }
}
