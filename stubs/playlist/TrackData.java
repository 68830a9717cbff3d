// Stand-in for a part of an m3u8 playlist library.
package playlist;

/**
 * One media segment of a media playlist with the tags that applied to it.
 */
public final class TrackData extends choice.ChoiceItem {
    public final Initializer initializer;
    public final String uri;
    public final LayoutListener trackInfo;
    /** The EXT-X-KEY attributes in force for this segment, or null when it is not encrypted. */
    public final java.util.Map encryptionData;
    public final String byteRange;
    public final int discontinuitySequence;
    /** True when an EXT-X-DISCONTINUITY came right before this segment. */
    public final boolean hasGap;

    public TrackData(Initializer initializer, String uri, LayoutListener trackInfo, java.util.Map encryptionData,
                     String byteRange, int discontinuitySequence, boolean hasGap) {
        this.initializer = initializer;
        this.uri = uri;
        this.trackInfo = trackInfo;
        this.encryptionData = encryptionData;
        this.byteRange = byteRange;
        this.discontinuitySequence = discontinuitySequence;
        this.hasGap = hasGap;
        this.header = initializer == null ? null : initializer.uri;
        this.groupId = discontinuitySequence;
    }

    public boolean isEncrypted() {
        return encryptionData != null && !"NONE".equals(encryptionData.get("METHOD"));
    }
}
