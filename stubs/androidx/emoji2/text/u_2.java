// Stand-in for a settings builder under the obfuscated name the code uses (here, of Firebase Remote Config): fetch timeout (a) and minimum fetch interval (b), in seconds.
package androidx.emoji2.text;

public final class u_2 {
    public long a = 60L;
    public long b = 43200L;
}
