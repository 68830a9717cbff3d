/*
 * Parses a playlist body into a MediaBundle named after its URL. The text is parsed as HLS, and
 * any parse failure becomes BadFormatException. Each variant URI is resolved against the playlist
 * URL and paired with the request headers for that URL.
 */
package uiimpl;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

import app.logging.BrowserUtils;
import app.presets.ResolverUtils;
import app.extractor.SiteExtractor;
import app.stream.StreamResolver;

import format.BadFormatException;

import hls.ParseContext;
import hls.ParseException;

import net.jalvovia.RequestKey;

import playlist.Playlist;
import playlist.PlaylistData;
import playlist.model.GenericMediaItem;
import playlist.model.MediaBundle;

import site.ColorAttributes;

/**
 * The master playlist that embed players serve as master.txt (kind 0 and kind 1 for the two
 * hosts): each variant becomes one HLS item of the bundle.
 */
public final class ColorAttributesImpl extends ColorAttributes {
    public final int kind;

    public ColorAttributesImpl(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object parse(String url, String body) throws IOException {
        Playlist playlist;
        try {
            // The body is turned back into UTF-8 bytes because the parser reads from a stream.
            playlist = new ParseContext(new StreamResolver(), new SiteExtractor(16), null).parse(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)));
        } catch (ParseException e) {
            throw new BadFormatException(e.getMessage());
        }
        // Only the left side of the parse result carries variants. A result without it, or with no
        // variants, is rejected rather than returned as an empty bundle.
        if (!playlist.isLeft() || playlist.left.playlists.isEmpty()) {
            throw new BadFormatException("No variants in " + url);
        }
        // The headers are looked up once, and the same map is shared by every item.
        Map headers = ResolverUtils.headersFor(url);
        ArrayList items = new ArrayList(playlist.left.playlists.size());
        for (Object variant : playlist.left.playlists) {
            items.add(GenericMediaItem.createSecondary(new RequestKey(BrowserUtils.resolveUrl(url, ((PlaylistData) variant).uri), headers)));
        }
        MediaBundle bundle = new MediaBundle();
        bundle.name = url;
        bundle.items = items;
        return bundle;
    }
}
