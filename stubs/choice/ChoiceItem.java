// Stand-in for a part of an m3u8 playlist library.
package choice;

/**
 * An entry of a grouped list (a media playlist's segment: playlist.TrackData); header, its init
 * section, comes before the first entry of its group, the discontinuity sequence.
 */
public class ChoiceItem {
    public String header;
    public int groupId;
}
