/*
 * Turns a fetched page payload into a multi-playlist of streams, choosing a parser from the
 * numeric provider code given at construction. Code 0 parses the payload in place as JSON player
 * settings. Every other code is handed to a SourceHandler, StreamResolver, ExceptionFactory or
 * SiteExtractor built with a variant number, which is called with the same url and payload.
 * Instances only hold these three values, and each call builds its parser anew.
 */
package app.browser4;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.download6.FileNameSanitizer;
import app.sites.eporner.EpornerException;
import app.extractor.SiteExtractor;
import app.error.ExceptionFactory;
import pair.LocaleParts;
import app.parser.PlayerSourceParser;
import app.browser5.RequestDispatcher;
import app.presets.ResolverUtils;
import sources.SourceHandler;
import app.stream.StreamResolver;
import net.jalvovia.RequestKey;
import playlist.model.GenericMediaItem;
import playlist.model.GenericMultiPlayList;
import playlist.model.GenericPlayList;

public class StreamExtractor {

    public final int provider;
    public final String url;
    public final String payload;

    public StreamExtractor(final int provider, final String url, final String payload) {
        this.provider = provider;
        this.url = url;
        this.payload = payload;
    }

    /**
     * In the JSON branch any failure, whether a parse error or an empty source list, surfaces as
     * EpornerException carrying the url; the other branches return or throw whatever their parser
     * does.
     */
    public GenericMultiPlayList extractStreams() throws EpornerException {
        switch (provider) {
            case 0: {
                // player settings embedded as JSON
                try {
                    final JSONObject object = new JSONObject(payload);
                    // Standard and HLS sources are parsed separately and merged; parts.first holds
                    // the media items and parts.second is passed on unchanged to the playlist
                    // builder.
                    final LocaleParts parts = ResolverUtils.mergeStreams(url, PlayerSourceParser.parseStandardSources(url, object),
                            PlayerSourceParser.parseHlsSources(url, object), new RequestDispatcher(27));
                    final List mediaItems = (List) parts.first;
                    // The first item's request url is the fallback title, so an empty source list
                    // throws here and ends up as EpornerException.
                    String title = ((GenericMediaItem) mediaItems.get(0)).request.url;
                    try {
                        // videoEntity.title is preferred; if that path is absent,
                        // ResolverUtils.titleFromUrl turns the fallback url into a title.
                        title = FileNameSanitizer.cleanDottedName(object.getJSONObject("videoEntity").getString("title"));
                    } catch (JSONException e) {
                        title = ResolverUtils.titleFromUrl(title);
                    }
                    RequestKey poster;
                    // The poster is optional: a missing xplayerPluginSettings.poster leaves it
                    // null instead of failing the extraction.
                    try {
                        final String posterUrl = ResolverUtils.urlFromJson(url, "url",
                                object.getJSONObject("xplayerPluginSettings").getJSONObject("poster"));
                        // Poster requests carry the headers that ResolverUtils gives for the page
                        // url.
                        final Map headers = ResolverUtils.headersFor(url);
                        poster = new RequestKey(posterUrl, headers);
                    } catch (JSONException e) {
                        poster = null;
                    }
                    final RequestKey source = new RequestKey(url);
                    final android.support.v4.media.d_2 playListBuilder =
                            new android.support.v4.media.d_2(new RequestKey(url));
                    playListBuilder.c = title;
                    playListBuilder.C = mediaItems;
                    playListBuilder.D = (List) parts.second;
                    playListBuilder.B = poster;
                    final List<GenericPlayList> playLists = Arrays.asList(new GenericPlayList[]{playListBuilder.b()});
                    if (playLists == null || playLists.isEmpty()) {
                        throw new RuntimeException("Generic playlists not set");
                    }
                    // The result has the page url as its config request, no playlist id and the
                    // single playlist built above.
                    final GenericMultiPlayList result = new GenericMultiPlayList();
                    result.configRequest = source;
                    result.playListId = null;
                    result.playlists = playLists;
                    return result;
                } catch (Exception e) {
                    throw new EpornerException(url, e);
                }
            }

            // Codes 1 to 16 map to fixed parser variants; several share a variant but differ
            // between resolveSource and extract, e.g. 5 and 6 both use SourceHandler(0), while 10
            // and 12 make the same call.
            case 1:
                return new SourceHandler(4)
                        .resolveSource(url, payload);

            case 2:
                return new SourceHandler(2)
                        .resolveSource(url, payload);

            case 3:
                return new SourceHandler(1)
                        .resolveSource(url, payload);

            case 4:
                return new StreamResolver(20)
                        .parseByType(url, payload);

            case 5:
                return new SourceHandler(0)
                        .resolveSource(url, payload);

            case 6:
                return new SourceHandler(0)
                        .extract(url, payload);

            case 7:
                return new ExceptionFactory(1)
                        .extract(url, payload);

            case 8:
                return new SourceHandler(6)
                        .extract(url, payload);

            case 9:
                return new SiteExtractor(21)
                        .parsePlaylist(url, payload);

            case 10:
                return new SourceHandler(1)
                        .extract(url, payload);

            case 11:
                return new SourceHandler(2)
                        .extract(url, payload);

            case 12:
                return new SourceHandler(1)
                        .extract(url, payload);

            case 13:
                return new SourceHandler(3)
                        .resolveSource(url, payload);

            case 14:
                return new ExceptionFactory(0)
                        .extract(url, payload);

            case 15:
                return new SourceHandler(0)
                        .extract(url, payload);

            case 16:
                return new SiteExtractor(22)
                        .parsePlaylist(url, payload);

            // Any code outside 0 to 16, negative ones included, falls through to
            // SourceHandler(2).extract, the same call as code 11.
            default:
                return new SourceHandler(2)
                        .extract(url, payload);
        }
    }
}
