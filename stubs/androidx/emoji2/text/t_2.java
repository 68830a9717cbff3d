// Stand-in for FontRequestEmojiCompatConfig of AndroidX Emoji2 under its obfuscated name: the emoji configuration loading its font through a loader.
package androidx.emoji2.text;

public class t_2 {
    public final s_2 loader;

    public t_2(s_2 loader) {
        this.loader = loader;
    }
}
