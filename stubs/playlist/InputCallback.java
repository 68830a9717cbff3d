// Stand-in for a part of an m3u8 playlist library.
package playlist;

/**
 * One EXT-X-MEDIA rendition of a master playlist.
 */
public final class InputCallback {
    public final ProgressListener type;
    public final String uri;
    public final String groupId;
    public final String language;
    public final String name;
    public final boolean isDefault;

    public InputCallback(ProgressListener type, String uri, String groupId, String language, String name, boolean isDefault) {
        this.type = type;
        this.uri = uri;
        this.groupId = groupId;
        this.language = language;
        this.name = name;
        this.isDefault = isDefault;
    }

    public boolean hasUri() {
        return uri != null && !uri.isEmpty();
    }
}
