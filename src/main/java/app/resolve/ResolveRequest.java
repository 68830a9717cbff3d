/*
 * A PlaylistParser on a SiteExtractor made with 17; LinkResolver creates one per resolve to call
 * parseMaster.
 */
package app.resolve;

import app.extractor.PlaylistParser;
import app.extractor.SiteExtractor;

public final class ResolveRequest extends PlaylistParser {
	public ResolveRequest() {
		super(new SiteExtractor(17));
	}
}
