// Stand-in for androidx.emoji2.text.EmojiSpan (AndroidX Emoji2): the span that draws one emoji; the code looks such spans up in text it edits.
package androidx.emoji2.text;

import android.text.style.ReplacementSpan;

public abstract class EmojiSpan extends ReplacementSpan {
}
