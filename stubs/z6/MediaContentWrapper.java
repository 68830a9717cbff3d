// Stand-in for the media content of a native ad in the Google Mobile Ads SDK under the obfuscated name the code uses.
package z6;

public final class MediaContentWrapper {
    public final Object content;

    public MediaContentWrapper(Object content) {
        this.content = content;
    }
}
