// Stand-in for androidx.media.AudioAttributesImpl (AndroidX Media): the attributes behind an AudioAttributesCompat.
package androidx.media;

public interface AudioAttributesImpl {
}
