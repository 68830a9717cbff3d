// Stand-in for a part of an m3u8 playlist library.
package playlist;

import java.io.IOException;
import java.io.InputStream;

import app.extractor.ErrorCode;
import app.extractor.ParseFailure;
import app.extractor.ParseListener;
import app.extractor.ParseResult;
import app.logging.BrowserUtils;
import app.extractor.SiteExtractor;
import app.stream.StreamResolver;

import hls.ParseContext;
import hls.ParseException;

import net.jalvovia.FetchResponse;
import net.jalvovia.HttpRequest;
import net.jalvovia.RequestKey;
import net.jalvovia.RequestProvider;

/**
 * A parsed HLS playlist: either a master playlist (left) or a media playlist (right).
 */
public final class Playlist {
    public final Configuration2 left;
    public final MediaPlaylist right;
    public final boolean extended;
    public final int version;

    public Playlist(Configuration2 master, MediaPlaylist media, boolean extended, int version) {
        this.left = master;
        this.right = media;
        this.extended = extended;
        this.version = version;
    }

    public boolean isLeft() {
        return left != null;
    }

    public boolean isRight() {
        return right != null;
    }

    /**
     * Fetches the playlist with the provider's request and parses it. A status other than 200, a
     * connection failure and a playlist that does not parse each give a ParseResult with the
     * failure instead of a playlist.
     */
    public static ParseResult fetch(RequestProvider provider, RequestKey request) {
        FetchResponse response = null;
        try {
            HttpRequest httpRequest = provider.getRequest();
            httpRequest.setUrl(request.url);
            httpRequest.headers = request.headers;
            response = httpRequest.execute();
            int code = response.getResponseCode();
            if (code != 200) {
                return new ParseResult(request, null, new ParseFailure(ErrorCode.HTTP_ERROR, code));
            }
            try (InputStream stream = response.getInputStream()) {
                return new ParseResult(request, new ParseContext(new StreamResolver(), new SiteExtractor(16), null).parse(stream), null);
            }
        } catch (ParseException e) {
            BrowserUtils.logThrowable(e);
            return new ParseResult(request, null, new ParseFailure(ErrorCode.BAD_M3U8_FORMAT, -1));
        } catch (IOException e) {
            return new ParseResult(request, null, new ParseFailure(ErrorCode.CANT_CONNECT, -1));
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /** Hands a fetch result to the listener: the failure, the master or the media playlist. */
    public static void deliver(ParseResult result, ParseListener listener, Object response) {
        if (result.error != null) {
            listener.onError(result.request, result.error);
        } else if (result.playlist.isLeft()) {
            listener.onMasterParsed(result.request, result.playlist.left, response);
        } else {
            listener.onMediaParsed(result.request, result.playlist.right, response);
        }
    }
}
