// Stand-in for the video options builder of the Google Mobile Ads SDK under the obfuscated name the code uses.
package a2;

public final class VideoOptionsBuilder {
    public final int kind;
    public boolean muted = true;
    public boolean customControls;
    public boolean clickToExpand;

    public VideoOptionsBuilder(int kind) {
        this.kind = kind;
    }
}
