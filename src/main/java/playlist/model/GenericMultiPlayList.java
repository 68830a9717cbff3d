/*
 * Groups several playlists under one identifier and configuration request. toString renders them
 * as nested text, formatting each child playlist at indent 4 through its own format method.
 */
package playlist.model;

import java.util.List;

import net.jalvovia.RequestKey;

import text.StringUtils;

public final class GenericMultiPlayList
{
	public String playListId;
	public List playlists;
	public RequestKey configRequest;

	@Override
	public final String toString()
	{
		String leftPadding = StringUtils.indent(0);
		String leftPadding2 = StringUtils.indent(2);
		String str = leftPadding + "GenericMultiPlayList: {\n"
			+ leftPadding2 + "configRequest: " + configRequest.url + "\n"
			+ leftPadding2 + "playListId: " + playListId + "\n"
			+ leftPadding2 + "playlists: {" + (playlists.size() > 0 ? "\n" : "");
		// Elements are cast to GenericPlayList, so any other type in playlists throws
		// ClassCastException here.
		for (Object playlist : playlists)
		{
			GenericPlayList genericPlayList = (GenericPlayList) playlist;
			str += genericPlayList.format(4);
			str += "\n";
		}
		str += (playlists.size() > 0 ? leftPadding2 : "") + "}\n"
			+ leftPadding + "}";
		return str;
	}
}
