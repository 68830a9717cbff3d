/*
 * Turns a player configuration JSON object into two lists of media items: the sources chosen for
 * download and the remaining alternatives. parseHlsSources and parseStandardSources each walk
 * every key of vi that starts with "xplayerSettings" and build one pair per key, a main list and a
 * backup list. parseStandardSources also appends exactly one pair from "videoControlsBlock". Both
 * hand their pairs to pickBestSources, which prefers xhcdnHosts, avoids cdnHosts, and moves
 * everything else into the second list minus URLs already picked.
 */
package app.parser;

import text.StringUtils;
import app.logging.BrowserUtils;
import app.presets.ResolverUtils;
import app.util.Pair;
import net.jalvovia.RequestKey;
import playlist.model.GenericMediaItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlayerSourceParser {

    /**
     * Codecs are searched in this order, and the first codec key under "standard" whose value is a
     * JSON array supplies the files; later codecs are ignored.
     */
    public static final List<String> codecs = Collections.unmodifiableList(Arrays.asList("mp4", "h264", "h265", "vp9"));
    public static final List<String> xhcdnHosts = Collections.singletonList("xhcdn.com");
    public static final List<String> cdnHosts = Collections.singletonList("19-18.b.cdn13.com");



    public static Pair<List<GenericMediaItem>, List<GenericMediaItem>> parseHlsSources(String pageUrl, JSONObject vi) throws JSONException {

        ArrayList<Pair<List<GenericMediaItem>, List<GenericMediaItem>>> pairList = new ArrayList<>(4);

        // Keys are visited in the order vi.keys() yields them, and that order decides which pair
        // pickBestSources meets first. A matching key whose value lacks a "sources" object throws
        // JSONException out of the method.
        Iterator<String> keys = vi.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!key.startsWith("xplayerSettings"))  { continue; }

            JSONObject xps = vi.getJSONObject(key);
            JSONObject sources = xps.getJSONObject("sources");

            JSONObject hls = sources.optJSONObject("hls");
            List<GenericMediaItem> allHls = new ArrayList<>(8);
            // Each settings entry contributes at most one HLS item, marked secondary, along with
            // an empty backup list.
            if (hls != null && hls.has("url")) {
                String url = ResolverUtils.urlFromJson(pageUrl, "url", sources.getJSONObject("hls"));
                allHls.add(GenericMediaItem.createSecondary(new RequestKey(url, ResolverUtils.headersFor(pageUrl))));
            }

            List<GenericMediaItem> allMpd = Collections.emptyList();

            pairList.add(new Pair<>(allHls, allMpd));
        }

        return pickBestSources(pairList);
    }

    public static Pair<List<GenericMediaItem>, List<GenericMediaItem>> parseStandardSources(String pageUrl, JSONObject vi) throws JSONException {

        ArrayList<Pair<List<GenericMediaItem>, List<GenericMediaItem>>> pairList = new ArrayList<>(4);

        Iterator<String> keys = vi.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!key.startsWith("xplayerSettings"))  { continue; }

            JSONObject xps = vi.getJSONObject(key);
            JSONObject sources = xps.getJSONObject("sources");

            Pair<List<GenericMediaItem>, List<GenericMediaItem>> allMp4Pair;
            if (sources.has("standard")) {
                JSONObject standard = sources.getJSONObject("standard");
                JSONArray mp4 = null;
                for (String codec : codecs) {
                    if (!standard.has(codec))  { continue; }
                    mp4 = standard.optJSONArray(codec);
                    if (mp4 != null)  { break; }
                }
                if (mp4 == null) {
                    allMp4Pair = new Pair<>(Collections.emptyList(), Collections.emptyList());
                } else {
                    List<GenericMediaItem> allMp4 = new ArrayList<>(8);
                    List<GenericMediaItem> bkpMp4 = new ArrayList<>(8);
                    Map<String,String> headers = ResolverUtils.headersFor(pageUrl);
                    for (int i = 0; i < mp4.length(); i++) {
                        JSONObject s = mp4.getJSONObject(i);
                        String quality = s.getString("quality");
                        // "quality" and "url" are required on every entry, and both addresses are
                        // resolved against pageUrl. "fallback" is optional.
                        RequestKey url = new RequestKey(BrowserUtils.resolveUrl(pageUrl, s.getString("url")), headers);
                        RequestKey bkp = s.has("fallback") ? new RequestKey(BrowserUtils.resolveUrl(pageUrl, s.getString("fallback")), headers) : null;

                        Pair<RequestKey,RequestKey> p;
                        if (bkp == null) {
                            p = new Pair<>(url, null);
                        } else {
                            // An address on xhcdnHosts goes first. Failing that, one not on
                            // cdnHosts goes first, and if both are on cdnHosts the original order
                            // stays. Example: a url on cdnHosts with a fallback elsewhere gives
                            // (fallback, url).
                            String urlHost = BrowserUtils.getUrlHost(url.url);
                            String bkpHost = BrowserUtils.getUrlHost(bkp.url);
                            if (StringUtils.matchesAny(urlHost, xhcdnHosts)) {
                                p = new Pair<>(url, bkp);
                            } else if (StringUtils.matchesAny(bkpHost, xhcdnHosts)) {
                                p = new Pair<>(bkp, url);
                            } else if (!StringUtils.matchesAny(urlHost, cdnHosts)) {
                                p = new Pair<>(url, bkp);
                            } else if (!StringUtils.matchesAny(bkpHost, cdnHosts)) {
                                p = new Pair<>(bkp, url);
                            } else {
                                p = new Pair<>(url, bkp);
                            }
                        }

                        // A size label puts the preferred address into the main list as a sized
                        // item and its partner into the backups. "auto" puts both into the backups
                        // as secondary items, and any other label puts both into the backups as
                        // primary items.
                        if (ResolverUtils.isQualityLabel(quality)) {
                            allMp4.add(GenericMediaItem.createSized(p.first, ResolverUtils.parseQuality(quality)));
                            if (p.second != null) {
                                bkpMp4.add(GenericMediaItem.createPrimary(p.second));
                            }
                        } else if (quality.equalsIgnoreCase("auto")) {
                            bkpMp4.add(GenericMediaItem.createSecondary(p.first));
                            if (p.second != null) {
                                bkpMp4.add(GenericMediaItem.createSecondary(p.second));
                            }
                        } else {
                            bkpMp4.add(GenericMediaItem.createPrimary(p.first));
                            if (p.second != null) {
                                bkpMp4.add(GenericMediaItem.createPrimary(p.second));
                            }
                        }
                    }
                    allMp4Pair = new Pair<>(allMp4, bkpMp4);
                }
            } else {
                allMp4Pair = new Pair<>(Collections.emptyList(), Collections.emptyList());
            }

            pairList.add(allMp4Pair);

        }

        // This block always appends exactly one pair, empty when videoControlsBlock, its sources
        // or its mp4 object is absent, so the last pair in the list always comes from here.
        if (!vi.has("videoControlsBlock")) {
            pairList.add(new Pair<>(Collections.emptyList(), Collections.emptyList()));
        } else {
            JSONObject vcb = vi.getJSONObject("videoControlsBlock");
            if (!vcb.has("sources")) {
                pairList.add(new Pair<>(Collections.emptyList(), Collections.emptyList()));
            } else {
                JSONObject sources = vcb.getJSONObject("sources");
                if (!sources.has("mp4")) {
                    pairList.add(new Pair<>(Collections.emptyList(), Collections.emptyList()));
                } else {
                    JSONObject mp4 = sources.getJSONObject("mp4");

                    List<GenericMediaItem> allMp4 = new ArrayList<>(8);
                    Map<String,String> headers = ResolverUtils.headersFor(pageUrl);
                    Iterator<String> urls = mp4.keys();
                    while (urls.hasNext()) {
                        String quality = urls.next();
                        // Here the keys of the mp4 object are the quality labels and their values
                        // are the URLs. Keys that are not quality labels are skipped, and no
                        // backups are produced.
                        if (ResolverUtils.isQualityLabel(quality)) {
                            allMp4.add(GenericMediaItem.createSized(new RequestKey(BrowserUtils.resolveUrl(pageUrl, mp4.getString(quality)), headers), ResolverUtils.parseQuality(quality)));
                        }
                    }
                    pairList.add(new Pair<>(allMp4, Collections.emptyList()));
                }
            }
        }

        return pickBestSources(pairList);
    }

    /**
     * Example: pairs A (empty main list), B (main on cdnHosts) and C (main on another host, not
     * xhcdnHosts) give picked = C's main list. Others then gets C's backups, followed by A's and
     * B's lists, each without C's URLs.
     */
    public static Pair<List<GenericMediaItem>, List<GenericMediaItem>>
    pickBestSources(ArrayList<Pair<List<GenericMediaItem>,List<GenericMediaItem>>> sourcesList) {

        List<GenericMediaItem> picked = new ArrayList<>(32);
        List<GenericMediaItem> others = new ArrayList<>(32);

        Pair<List<GenericMediaItem>,List<GenericMediaItem>> pair = new Pair<>(picked, others);

        Pair<List<GenericMediaItem>,List<GenericMediaItem>> xhcdnSource = null;
        for (Pair<List<GenericMediaItem>,List<GenericMediaItem>> p : sourcesList) {
            // Empty main lists are skipped, so a pair with no items cannot pass the
            // all-on-xhcdnHosts test by default.
            if (p.first.size() <= 0)  { continue; }

            boolean allSourcesAreXhcdn = true;
            for (GenericMediaItem mmi : p.first) {
                String host = BrowserUtils.getUrlHost(mmi.request.url);
                if (!StringUtils.matchesAny(host, xhcdnHosts)) {
                    allSourcesAreXhcdn = false;
                    break;
                }
            }
            if (allSourcesAreXhcdn) {
                xhcdnSource = p;
                break;
            }
        }

        // otherwise take the first source that has no item on the cdn hosts
        Pair<List<GenericMediaItem>,List<GenericMediaItem>> nonCdnSource = null;
        if (xhcdnSource == null) {
            for (Pair<List<GenericMediaItem>,List<GenericMediaItem>> p : sourcesList) {
                if (p.first.size() <= 0)  { continue; }

                boolean noSourcesAreCdn = true;
                for (GenericMediaItem mmi : p.first) {
                    String host = BrowserUtils.getUrlHost(mmi.request.url);
                    if (StringUtils.matchesAny(host, cdnHosts)) {
                        noSourcesAreCdn = false;
                        break;
                    }
                }
                if (noSourcesAreCdn) {
                    nonCdnSource = p;
                    break;
                }
            }
        }

        Pair<List<GenericMediaItem>,List<GenericMediaItem>> first;
        if (xhcdnSource != null) {
            first = xhcdnSource;
        } else if (nonCdnSource != null) {
            first = nonCdnSource;
        } else {
            // The last choice is simply the first pair, even if its main list is empty. With no
            // pairs at all, both result lists stay empty.
            if (sourcesList.size() > 0)  { first = sourcesList.get(0); }
            else  { first = new Pair<>(Collections.emptyList(), Collections.emptyList()); }
        }
        picked.addAll(first.first);

        // The chosen pair's backups come first in the second list, then both lists of every other
        // pair in input order; the identity check skips only the chosen pair. Only URLs equal to a
        // picked item are removed, so repeats among the others remain.
        others.addAll(excludeSources(first.second, first.first));

        for (Pair<List<GenericMediaItem>,List<GenericMediaItem>> p : sourcesList) {
            if (p == first)  { continue; }

            others.addAll(excludeSources(p.first, first.first));
            others.addAll(excludeSources(p.second, first.first));
        }

        return pair;
    }

    /**
     * Keeps the order of sources and drops any item whose request URL string equals that of an
     * item in exclude. The comparison is exact, so URLs that differ only in case or query order
     * both stay.
     */
    public static ArrayList<GenericMediaItem> excludeSources(List<GenericMediaItem> sources, List<GenericMediaItem> exclude) {

        ArrayList<GenericMediaItem> filtered = new ArrayList<>(sources.size());
        for (GenericMediaItem i : sources) {
            boolean found = false;
            for (GenericMediaItem i2 : exclude) {
                if (i.request.url.equals(i2.request.url)) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                filtered.add(i);
            }
        }
        return filtered;
    }

}
