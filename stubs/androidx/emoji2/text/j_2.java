// Stand-in for androidx.emoji2.text.EmojiCompat.InitCallback under the obfuscated name the code uses (AndroidX Emoji2): told when loading succeeded (a) or failed (b).
package androidx.emoji2.text;

public abstract class j_2 {
    public void a() {
    }

    /**
     * This stub's failure callback takes no Throwable, unlike EmojiCompat.InitCallback.onFailed.
     */
    public void b() {
    }
}
