// Stand-in for the Google Mobile Ads SDK's flag values under the obfuscated name the code uses: every flag is off.
package z6;

public final class q_2 {
    public static final q_2 d = new q_2();
    public final Flags c = new Flags();

    public static final class Flags {
        public final Object a(String key) {
            // Always gives false for every key, where the SDK gives each flag's configured value.
            return Boolean.FALSE;
        }
    }
}
