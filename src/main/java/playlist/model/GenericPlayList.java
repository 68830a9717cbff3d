/*
 * Describes one playlist: its config request, title, display and thumbnail sources, the media
 * items it plays and the items and playlists it skips. resolveDisplayUrl, resolveThumbnailRequest
 * and mediaTypeCode read the first or every entry of mediaItems, so they need at least one item,
 * since get(0) throws on an empty list. mediaTypeCode decides whether resolveThumbnailRequest
 * builds a new key from the first item's URL or reuses its request. format nests each media item
 * and ignored playlist inside an indented text block.
 */
package playlist.model;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.logging.BrowserUtils;
import convert.ConvertUtils;
import flags.BitFlags;
import net.jalvovia.RequestKey;
import app.stream.StreamResolver;
import text.StringUtils;

public final class GenericPlayList
{
	public RequestKey configRequest;
	public String attachedDataId;
	public String title;
	public String displayUrl;
	public RequestKey thumbnailRequest;
	public ArrayList mediaItems;
	public List mediaItemsToIgnore;
	public List playListsToIgnore;

	/**
	 * Returns displayUrl when it has text; otherwise picks the item with the greatest height,
	 * treating a missing height as Integer.MIN_VALUE. The comparison is strict, so ties keep the
	 * earlier item and, when no item has a height, the first item wins. Example: heights null,
	 * 480, 720 pick the third item's URL.
	 */
	public final String resolveDisplayUrl()
	{
		String url = displayUrl;
		if (!StringUtils.hasText(url)) {
			// Fall back to the media item with the greatest known height
			ArrayList items = this.mediaItems;
			GenericMediaItem biggest = (GenericMediaItem) items.get(0);
			for (GenericMediaItem mediaItem : (ArrayList<GenericMediaItem>) items) {
				int height = mediaItem.hasHeight() ? mediaItem.height : Integer.MIN_VALUE;
				if (height > (biggest.hasHeight() ? biggest.height : Integer.MIN_VALUE)) {
					biggest = mediaItem;
				}
			}
			url = biggest.request.url;
		}
		return url;
	}

	public final GenericMediaItem firstMediaItem()
	{
		return (GenericMediaItem) this.mediaItems.get(0);
	}

	/**
	 * Only type code 1 gets a newly built key; every other code reuses the first item's request as
	 * is.
	 */
	public final RequestKey resolveThumbnailRequest()
	{
		RequestKey request;
		if (mediaTypeCode() == 1)
		{
			// Derive an internal key from the first media item's URL
			try
			{
				final String url = firstMediaItem().request.url;
				final URL url2 = new URL(url);
				// Dots in the host become underscores behind an internal_ prefix, so host cdn.a.b
				// gives internal_cdn_a_b; port, scheme, path and query are kept, and getPort is -1
				// when the URL names no port.
				String host = "internal_" + url2.getHost().replace('.', '_');
				String scheme = url2.getProtocol();
				final String buildUrl = BrowserUtils.buildUrl(url2.getPort(), scheme, host, url2.getPath(), url2.getQuery());
				request = new RequestKey(buildUrl, firstMediaItem().request);
			}
			catch (MalformedURLException e)
			{
				BrowserUtils.logThrowable(e);
				final String url3 = firstMediaItem().request.url;
				final String s3 = "e";
				StreamResolver.buildUrl(s3);
				// If the URL cannot be parsed, the key falls back to internal_ plus the string
				// hash of the URL, which may be negative.
				final String s4 = "internal_" + firstMediaItem().request.url.hashCode();
				request = new RequestKey(BrowserUtils.ensureUrlScheme(s4));
			}
		}
		else
		{
			request = firstMediaItem().request;
		}
		return request;
	}

	/**
	 * Maps BitFlags.ordinal of the first item's type 0, 1, 2 to codes 1, 2, 3; any other ordinal
	 * throws with the type's name.
	 */
	public final int mediaTypeCode()
	{
		final int code = BitFlags.ordinal(this.firstMediaItem().mediaType);
		if (code == 0)
		{
			return 1;
		}
		if (code == 1)
		{
			return 2;
		}
		if (code == 2)
		{
			return 3;
		}
		throw new RuntimeException("Unknown media type: " + ConvertUtils.mediaTypeName(this.firstMediaItem().mediaType));
	}

	public final String format(int indent)
	{
		final String leftPadding  = StringUtils.indent(indent);
		final String leftPadding2 = StringUtils.indent(indent + 2);
		final int childIndent = indent + 4;
		String str = "" + leftPadding + "GenericPlayList: {\n"
			+ leftPadding2 + "configRequest: " + configRequest.url + "\n"
			+ leftPadding2 + "attachedDataId: " + attachedDataId + "\n"
			+ leftPadding2 + "title: " + title + "\n"
			+ leftPadding2 + "displayUrl: " + displayUrl + "\n"
			+ leftPadding2 + "thumbnailRequest: " + (thumbnailRequest != null ? thumbnailRequest.url : "null") + "\n"
			+ leftPadding2 + "mediaItems: {" + (mediaItems.size() > 0 ? "\n" : "");
		for (GenericMediaItem mediaItem : (ArrayList<GenericMediaItem>) mediaItems)
		{
			str += mediaItem.format(childIndent) + "\n";
		}
		// An empty list renders as {} on one line; otherwise children sit on their own lines at
		// indent + 4 and the closing brace at indent + 2.
		str += (mediaItems.size() > 0 ? leftPadding2 : "") + "}\n"
			+ leftPadding2 + "mediaItemsToIgnore: {" + (mediaItemsToIgnore.size() > 0 ? "\n" : "");
		for (GenericMediaItem mediaItem : (List<GenericMediaItem>) mediaItemsToIgnore)
		{
			str += mediaItem.format(childIndent) + "\n";
		}
		str += (mediaItemsToIgnore.size() > 0 ? leftPadding2 : "") + "}\n"
			+ leftPadding2 + "playListsToIgnore: {" + (playListsToIgnore.size() > 0 ? "\n" : "");
		for (IgnoredPlayList playList : (List<IgnoredPlayList>) playListsToIgnore)
		{
			str += playList.format(childIndent) + "\n";
		}
		str += (playListsToIgnore.size() > 0 ? leftPadding2 : "") + "}\n"
			+ leftPadding + "}";
		return str;
	}

	@Override
	public final String toString()
	{
		return format(0);
	}
}
