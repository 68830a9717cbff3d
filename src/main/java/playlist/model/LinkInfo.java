/*
 * Pairs a link's description with its URL and gives it equality over both fields.
 */
package playlist.model;

import text.StringUtils;

public final class LinkInfo
{
	public String description;
	public String url;

	@Override
	public final boolean equals(Object other)
	{
		if (this != other)
		{
			if (other != null && LinkInfo.class == other.getClass())
			{
				final LinkInfo linkInfo = (LinkInfo) other;
				return StringUtils.areEqual(this.description, linkInfo.description) && StringUtils.areEqual(this.url, linkInfo.url);
			}
			return false;
		}
		return true;
	}

	@Override
	public final int hashCode()
	{
		// Hashes only url, so links that differ only in description share a hash code; a null url
		// hashes to 0.
		return url == null ? 0 : url.hashCode();
	}

	@Override
	public final String toString()
	{
		return "description: " + description
			+ ", url: " + url;
	}
}
