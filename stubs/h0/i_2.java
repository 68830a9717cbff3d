// Stand-in for a part of AndroidX Core.
package h0;

import m.s_2;

/**
 * A font family fetched from a font provider.
 */
public final class i_2 implements f_2 {
    public final s_2 request;
    public final int strategy;
    public final int timeoutMs;
    public final String systemFontFamilyName;

    public i_2(s_2 request, int strategy, int timeoutMs, String systemFontFamilyName) {
        this.request = request;
        this.strategy = strategy;
        this.timeoutMs = timeoutMs;
        this.systemFontFamilyName = systemFontFamilyName;
    }
}
