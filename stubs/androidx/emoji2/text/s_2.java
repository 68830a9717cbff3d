// Stand-in for a merged helper of the AndroidX under the obfuscated name the code uses.
package androidx.emoji2.text;

public class s_2 {
}
