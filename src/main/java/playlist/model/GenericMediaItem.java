/*
 * Holds one media entry: a numeric media type, the request that fetches it and an optional pixel
 * height. Four factories fix the type: 1 for createPrimary and createSized, 2 for createSecondary
 * and 3 for createTertiary. format renders the entry as an indented text block, and toString calls
 * format at indent zero.
 */
package playlist.model;

import convert.ConvertUtils;

import net.jalvovia.RequestKey;

import text.StringUtils;

public final class GenericMediaItem
{
	public final int mediaType;
	/**
	 * Unlike the other two fields, request is not final and can be replaced after construction;
	 * format reads its url, so it must be non-null when formatted.
	 */
	public RequestKey request;
	public final Integer height;

	public GenericMediaItem(int mediaType, RequestKey request, Integer height)
	{
		this.mediaType = mediaType;
		this.request = request;
		this.height = height;
	}

	public static GenericMediaItem createPrimary(RequestKey request)
	{
		return new GenericMediaItem(1, request, null);
	}

	/**
	 * Same type 1 as createPrimary; only this factory sets a height, which
	 * GenericPlayList.resolveDisplayUrl uses to rank items.
	 */
	public static GenericMediaItem createSized(RequestKey request, int height)
	{
		return new GenericMediaItem(1, request, height);
	}

	public static GenericMediaItem createSecondary(RequestKey request)
	{
		return new GenericMediaItem(2, request, null);
	}

	public static GenericMediaItem createTertiary(RequestKey request)
	{
		return new GenericMediaItem(3, request, null);
	}

	public final boolean hasHeight()
	{
		return height != null;
	}

	public final String format(int indent)
	{
		final String leftPadding  = StringUtils.indent(indent);
		final String leftPadding2 = StringUtils.indent(indent + 2);
		// A missing height prints as the text null.
		return "" + leftPadding + "GenericMediaItem: {\n"
			+ leftPadding2 + "mediaType: " + ConvertUtils.mediaTypeName(mediaType) + "\n"
			+ leftPadding2 + "mediaRequest: " + request.url + "\n"
			+ leftPadding2 + "height: " + height + "\n"
			+ leftPadding + "}";
	}

	@Override
	public final String toString()
	{
		return format(0);
	}
}
