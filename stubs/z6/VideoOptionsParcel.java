// Stand-in for the video options parcel of the Google Mobile Ads SDK under the obfuscated name the code uses.
package z6;

import a2.VideoOptionsBuilder;

public final class VideoOptionsParcel {
    public final boolean startMuted;
    public final boolean customControlsRequested;
    public final boolean clickToExpandRequested;

    public VideoOptionsParcel(VideoOptionsBuilder builder) {
        this.startMuted = builder.muted;
        this.customControlsRequested = builder.customControls;
        this.clickToExpandRequested = builder.clickToExpand;
    }
}
