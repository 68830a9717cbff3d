// Stand-in for a merged helper of the AndroidX under the obfuscated name the code uses.
package androidx.lifecycle;

public class r0_2 {
}
