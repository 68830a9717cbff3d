/*
 * Serialisation options for the HTML nodes: fixed pretty-print and width values, a mutable syntax
 * and charset, and a per-thread slot for the current charset encoder. createEncoder builds a fresh
 * encoder, caches it for the calling thread and classifies its charset into indentAmount. clone
 * recreates the charset and syntax by name, while the copy shares the same ThreadLocal object.
 */
package app.html;

import text.Charsets;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

public final class OutputSettings implements Cloneable {
    public final boolean prettyPrint;
    public final int indentWidth;
    public final int maxWidth;
    public final int minWidth;
    public Syntax syntax;
    public Charset charset;
    public final ThreadLocal encoderCache;
    public int indentAmount;

    public OutputSettings() {
        this.syntax = Syntax.base;
        this.charset = Charsets.defaultCharset;
        this.encoderCache = new ThreadLocal<>();
        this.prettyPrint = true;
        this.indentWidth = 1;
        this.maxWidth = 30;
        this.minWidth = 1;
    }

    @Override
    public final OutputSettings clone() {
        try {
            final OutputSettings outputSettings = (OutputSettings)super.clone();
            outputSettings.charset = Charset.forName(this.charset.name());
            outputSettings.syntax = Syntax.valueOf(this.syntax.name());
            return outputSettings;
        }
        catch (CloneNotSupportedException cause) {
            throw new RuntimeException(cause);
        }
    }

    public final CharsetEncoder createEncoder() {
        final CharsetEncoder newEncoder = this.charset.newEncoder();
        // Each call replaces this thread's cached encoder; encoders cached by other threads are
        // untouched.
        this.encoderCache.set(newEncoder);
        final String name = newEncoder.charset().name();
        // 1 = US-ASCII, 2 = a UTF charset, 3 = any other charset
        int indentAmount;
        if (name.equals("US-ASCII")) {
            indentAmount = 1;
        }
        else if (name.startsWith("UTF-")) {
            indentAmount = 2;
        }
        else {
            // Example: UTF-8 gives 2, ISO-8859-1 gives 3.
            indentAmount = 3;
        }
        this.indentAmount = indentAmount;
        return newEncoder;
    }
}
