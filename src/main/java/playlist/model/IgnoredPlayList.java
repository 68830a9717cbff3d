/*
 * Records a playlist to skip together with its type, and renders both as an indented text block.
 */
package playlist.model;

import convert.ConvertUtils;
import text.StringUtils;

public final class IgnoredPlayList
{
	public int playListType;
	public Object playlist;

	public final String format(int indent)
	{
		final String dstLeft  = StringUtils.indent(indent);
		final String dstLeft2 = StringUtils.indent(indent + 2);
		// Only the playlist's hashCode is printed, so playlist must be non-null when formatted.
		return "" + dstLeft + "IgnoredPlayList: {\n"
			+ dstLeft2 + "playListType: " + ConvertUtils.playListTypeName(playListType) + "\n"
			+ dstLeft2 + "playlist: " + playlist.hashCode() + "\n"
			+ dstLeft + "}";
	}

	@Override
	public final String toString()
	{
		return format(0);
	}
}
