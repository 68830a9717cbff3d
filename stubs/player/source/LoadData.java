// Stand-in for a part of AndroidX Media3.
package player.source;

/**
 * What a media load fetched: its data type.
 */
public final class LoadData {
    public int type;
}
