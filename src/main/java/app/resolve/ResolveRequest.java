package app.resolve;

import app.extractor.PlaylistParser;
import app.extractor.SiteExtractor;

/**
 * Playlist parser bound to a site extractor of kind 17, used to read the master playlist.
 */
public final class ResolveRequest extends PlaylistParser {
	public ResolveRequest() {
		super(new SiteExtractor(17));
	}

	/** The segments of a media playlist, at most max of them. */
	public java.util.List resolveSegments(String url, playlist.MediaPlaylist playlist, int max) {
		return parseMedia(url, playlist, max);
	}

	/** The tracks of a master playlist whose codecs start with one of the allowed prefixes. */
	public java.util.List resolve(String url, playlist.Configuration2 master, java.util.ArrayList allowedCodecs) {
		return parseMaster(url, master, allowedCodecs);
	}
}
