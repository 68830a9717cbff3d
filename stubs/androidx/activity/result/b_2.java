// Stand-in for a merged helper of the AndroidX under the obfuscated name the code uses.
package androidx.activity.result;

public class b_2 {
}
