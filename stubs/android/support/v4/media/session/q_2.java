// Stand-in for a support-library media interface under the obfuscated name the code uses: y_2 implements it and declares what it needs itself.
package android.support.v4.media.session;

public interface q_2 {
}
