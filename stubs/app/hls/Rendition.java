// Stand-in for a part of an m3u8 playlist library.
package app.hls;

import java.util.List;

/**
 * An EXT-X-MEDIA rendition of a master playlist.
 */
public final class Rendition {
    public final MediaType type;
    public final String uri;
    public final String groupId;
    public final String language;
    public final String assocLanguage;
    public final String name;
    public final boolean isDefault;
    public final boolean autoSelect;
    public final boolean forced;
    public final String inStreamId;
    public final List characteristics;

    public Rendition(MediaType type, String uri, String groupId, String language, String assocLanguage, String name,
                     boolean isDefault, boolean autoSelect, boolean forced, String inStreamId, List characteristics) {
        this.type = type;
        this.uri = uri;
        this.groupId = groupId;
        this.language = language;
        this.assocLanguage = assocLanguage;
        this.name = name;
        this.isDefault = isDefault;
        this.autoSelect = autoSelect;
        this.forced = forced;
        this.inStreamId = inStreamId;
        this.characteristics = characteristics;
    }
}
