// Stand-in for a merged helper of the AndroidX under the obfuscated name the code uses.
package androidx.fragment.app;

public class p_2 {
}
