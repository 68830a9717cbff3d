/*
 * Builds fixed lists of host names and URL fragments once, in the static initializer, and uses
 * four of them to decide whether a typed URL belongs to a refused site. unsupportedMessageRes
 * derives a host from the URL and tests it against consentHosts, youtubeHosts and soundcloudHosts,
 * and tests the whole URL against googleVideoPaths. showUnsupportedError turns a result other than
 * -1 into an error on a TextInputLayout. The remaining lists are public and are not read by this
 * class's own methods; these include 34 SiteRules entries assembled from other classes' host and
 * path lists.
 */
package app.download6;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import valnonix.apps.vd.R;

import lists.ListUtils;
import keys.KeyCodeMapper;
import app.logging.BrowserUtils;
import app.text.StringUtils;
import app.filter.HostFilters;
import app.sites.xnxx.XnxxDomains;
import domains.SiteDomains;
import app.sites.eporner.EpornerDomains;
import sources.EromeRules;
import filters.XszRules;
import app.error.UrlRules;
import app.rules.VideoUrlRules;
import app.hosts.VideoSiteFilters;
import app.player.PlayerConfigUrls;
import app.hosts2.HostLists;
import app.filter2.SiteUrlLists;
import app.filter3.HostFilterLists;
import app.sites.SiteLists;
import app.video2.VideoSourceRules;
import site.SiteFilter;
import site.ixsavia.IxsaViaHostLists;
import app.stream.hosts.StreamHostPatterns;
import app.stream.twitch.TwitchHostPatterns;
import app.hosts.live.LiveStreamHosts;
import app.hosts.video.VideoHostLists;
import app.stream2.CdnPathSuffixes;
import app.parser.XHamsterHosts;
import stream.hosts.StreamUrlPatterns;
import site.hosts.SiteHostLists;
import channels.ChannelHostLists;
import playlists.PlaylistHosts;
import cdn.CdnHosts;
import embed.EmbedHosts;
import live.LiveHostLists;
import additional.AdditionalHostLists;
import misc.MiscHostLists;
import extra.ExtraHostLists;
import other.OtherHostLists;
import placeholders.VideoPlaceholders;
import app.stub.StubVideoConfig;
import app.video.BlankVideoUrls;

/**
 * Has only static members, so all its state is set once during class initialization.
 */
public abstract class UnsupportedSites {
    /**
     * Each field is assigned exactly once in the static block below. Seven of them wrap their list
     * with Collections.unmodifiableList; the single-item ones take whatever ListUtils.addAndWrap
     * returns.
     */
    public static final List consentHosts;
    public static final List youtubeHosts;
    /**
     * Matched with containsAny against the full URL rather than the host, because its one entry
     * includes a path after the domain.
     */
    public static final List googleVideoPaths;
    public static final List soundcloudHosts;
    public static final List streamingPaths;
    public static final List onlyFansPaths;
    public static final List searchEngineHosts;
    public static final List trackingHosts;
    /**
     * One SiteRules per site group; each shares its four lists with the class they come from
     * rather than holding copies.
     */
    public static final List siteRules;
    public static final List extraHosts;
    public static final List miscHosts;

    static {
        // Single-item lists skip the loop used for larger ones and come from one
        // ListUtils.addAndWrap call, which receives the item and the list twice each.
        Object[] consentItems = {"consent.youtube.com"};
        ArrayList consentList = new ArrayList(1);
        Object consentItem = consentItems[0];
        consentHosts = ListUtils.addAndWrap(consentItem, consentList, consentItem, consentList);

        // Each addAndAdvance call adds the item and returns the next index.
        Object[] youtubeItems = {"youtube.com", "youtu.be"};
        ArrayList youtubeList = new ArrayList(2);
        Object youtubeItem;
        // The add happens in the update step, after the body has read the item. Tracing it: i is
        // 0, the body reads youtube.com, and the update adds it and returns 1. Then youtu.be is
        // read, added, and 2 is returned, which ends the loop with both hosts in order.
        for (int i = 0; i < 2; i = KeyCodeMapper.addAndAdvance(youtubeItem, youtubeList, youtubeItem, i, 1)) {
            youtubeItem = youtubeItems[i];
        }
        youtubeHosts = Collections.unmodifiableList(youtubeList);

        Object[] googleVideoItems = {"googlevideo.com/videoplayback"};
        ArrayList googleVideoList = new ArrayList(1);
        Object googleVideoItem = googleVideoItems[0];
        googleVideoPaths = ListUtils.addAndWrap(googleVideoItem, googleVideoList, googleVideoItem, googleVideoList);

        Object[] soundcloudItems = {"sndcdn.com", "soundcloud.com"};
        ArrayList soundcloudList = new ArrayList(2);
        Object soundcloudItem;
        for (int i = 0; i < 2; i = KeyCodeMapper.addAndAdvance(soundcloudItem, soundcloudList, soundcloudItem, i, 1)) {
            soundcloudItem = soundcloudItems[i];
        }
        soundcloudHosts = Collections.unmodifiableList(soundcloudList);

        Object[] streamingItems = {"dailymotion.com/sec", "phncdn.com/hls/videos/", "sb-cd.com/hls/", "rdtcdn.com/hls/videos/",
                "ypncdn.com/hls/videos/", "xhcdn.com/key=", "xhcdn.com/token="};
        ArrayList streamingList = new ArrayList(7);
        Object streamingItem;
        // The bound 7 is written separately from the array. An entry added to the array without
        // raising it is silently left out, and a bound above the array length throws during class
        // initialization.
        for (int i = 0; i < 7; i = KeyCodeMapper.addAndAdvance(streamingItem, streamingList, streamingItem, i, 1)) {
            streamingItem = streamingItems[i];
        }
        streamingPaths = Collections.unmodifiableList(streamingList);

        Object[] onlyFansItems = {"onlyfans.com/api"};
        ArrayList onlyFansList = new ArrayList(1);
        Object onlyFansItem = onlyFansItems[0];
        onlyFansPaths = ListUtils.addAndWrap(onlyFansItem, onlyFansList, onlyFansItem, onlyFansList);

        Object[] searchEngineItems = {"www.google.", "www.bing.", "adservice.google."};
        ArrayList searchEngineList = new ArrayList(3);
        Object searchEngineItem;
        for (int i = 0; i < 3; i = KeyCodeMapper.addAndAdvance(searchEngineItem, searchEngineList, searchEngineItem, i, 1)) {
            searchEngineItem = searchEngineItems[i];
        }
        searchEngineHosts = Collections.unmodifiableList(searchEngineList);

        // Uses a typed String array and a plain add loop instead of addAndAdvance. The capacity
        // and the loop bound of 64 both have to match the array length, as with the other loops.
        String[] strArr = {"youtube.com", "youtu.be", "googlevideo.com", "googleapis.com", "accounts.google.com", "analytics.google.com", "google-analytics.com", "googletagmanager.com", "fonts.googleapis.com", "googlesyndication.com", "csi.gstatic.com", "fonts.gstatic.com", "doubleclick.net", "brandmetrics.com", "creativecdn.com", "pubmatic.com", "casalemedia.com", "adform.net", "ads.linkedin.com", "adomik.com", "ads.trafficjunky.net", "syndication.twitter.com", "analytics.twitter.com", "scorecardresearch.com", "match.adsrvr.org", "analytics.yahoo.com", "search.yahoo.com", "mm.bing.net", "amg-ss.ask.com", "mc.yandex.ru", "mc.admetrica.ru", "baidu.com", "ss0.bdstatic.com", "syndication.realsrv.com", "tsyndicate.com", "strpst.com", "optnx.com", "thumb-lvlt.xhcdn.com", "thumb-user.xhcdn.com", "dmcdn.net", "pubgw.yahoo.com", "rubiconproject.com", "3lift.com", "criteo.com", "adnxs.com", "smartadserver.com", "teads.tv", "amazon-adsystem.com", "appsflyer.com", "transcend.io", "taboola.com", "fullstory.com", "simonsignal.com", "bam-cell.nr-data.net", "bat.bing.com", "twinrdsrv.com", "twinrdsyn.com", "syndication.exoclick.com", "facebook.com", "fbcdn.net", "instagram.com", "cdninstagram.com", "twitter.com", "twimg.com"};
        ArrayList arrayList2 = new ArrayList(64);
        for (int i = 0; i < 64; i++) {
            String str = strArr[i];
            // The check throws NullPointerException during static initialization if an entry is
            // null, which would make the whole class fail to load.
            Objects.requireNonNull(str);
            arrayList2.add(str);
        }
        trackingHosts = Collections.unmodifiableList(arrayList2);

        // Reading these static fields initializes each of the other classes first, so a failure in
        // any of them surfaces here. Each constructor receives four lists in the parameter order
        // hosts, paths, excludedHosts, excludedPaths.
        SiteRules[] rulesArr = {new SiteRules(HostFilters.xvideosHosts, HostFilters.emptyHosts, HostFilters.xvideosCdnPrefixes, HostFilters.previewPathPatterns), new SiteRules(XnxxDomains.hosts, XnxxDomains.excludedHosts, XnxxDomains.cdnHosts, XnxxDomains.previewPaths), new SiteRules(SiteDomains.hosts, SiteDomains.excludedHosts, SiteDomains.paths, SiteDomains.excludedPaths), new SiteRules(PlayerConfigUrls.hosts, PlayerConfigUrls.excludedHosts, PlayerConfigUrls.paths, PlayerConfigUrls.excludedPaths), new SiteRules(XHamsterHosts.xhamsterDomains, XHamsterHosts.xhamsterLiveHosts, XHamsterHosts.xhcdnUrlMarkers, XHamsterHosts.noDomains), new SiteRules(SiteLists.hostsPrimary, SiteLists.hostsFallback, SiteLists.pathsPrimary, SiteLists.pathsFallback), new SiteRules(VideoUrlRules.hosts, VideoUrlRules.allowedPaths, VideoUrlRules.streamPaths, VideoUrlRules.blockedPaths), new SiteRules(HostFilterLists.redtubeHosts, HostFilterLists.ignoredHosts, HostFilterLists.cdnPathPrefixes, HostFilterLists.ignoredPaths), new SiteRules(ChannelHostLists.hosts, ChannelHostLists.excludedHosts, ChannelHostLists.paths, ChannelHostLists.excludedPaths), new SiteRules(EpornerDomains.hosts, EpornerDomains.excludedHosts, EpornerDomains.cdnHosts, EpornerDomains.previewSuffixes), new SiteRules(VideoSiteFilters.primaryHosts, VideoSiteFilters.secondaryHosts, VideoSiteFilters.playlistPrefixes, VideoSiteFilters.extraHosts), new SiteRules(EromeRules.hosts, EromeRules.excludedHosts, EromeRules.paths, EromeRules.excludedPaths), new SiteRules(PlaylistHosts.excludedHosts, PlaylistHosts.paths, PlaylistHosts.excludedPaths, PlaylistHosts.hosts), new SiteRules(HostLists.pornoneHosts, HostLists.unlistedHosts, HostLists.pornoneVideoPatterns, HostLists.unlistedPaths), new SiteRules(SiteUrlLists.hostList, SiteUrlLists.emptyList, SiteUrlLists.fileList, SiteUrlLists.genList), new SiteRules(VideoSourceRules.allowedHosts, VideoSourceRules.blockedHosts, VideoSourceRules.urlKeywords, VideoSourceRules.blockedKeywords), new SiteRules(CdnHosts.excludedHosts, CdnHosts.paths, CdnHosts.excludedPaths, CdnHosts.hosts), new SiteRules(XszRules.hosts, XszRules.excludedHosts, XszRules.excludedPaths, XszRules.paths), new SiteRules(IxsaViaHostLists.ixsaviaHosts, IxsaViaHostLists.ixsaviaExtras, IxsaViaHostLists.ixsaviaFilePathPrefixes, IxsaViaHostLists.ixsaviaBlankVideoNames), new SiteRules(TwitchHostPatterns.twitchHosts, TwitchHostPatterns.twitchExcludedHosts, TwitchHostPatterns.ttvnwPaths, TwitchHostPatterns.twitchExtraPatterns), new SiteRules(EmbedHosts.excludedHosts, EmbedHosts.paths, EmbedHosts.excludedPaths, EmbedHosts.hosts), new SiteRules(SiteFilter.ALLOWED_HOSTS, SiteFilter.BLOCKED_HOSTS, SiteFilter.ALLOWED_PATHS, SiteFilter.BLOCKED_PATHS), new SiteRules(LiveHostLists.hosts, LiveHostLists.excludedHosts, LiveHostLists.paths, LiveHostLists.excludedPaths), new SiteRules(AdditionalHostLists.hosts, AdditionalHostLists.excludedHosts, AdditionalHostLists.paths, AdditionalHostLists.excludedPaths), new SiteRules(MiscHostLists.hosts, MiscHostLists.excludedHosts, MiscHostLists.paths, MiscHostLists.excludedPaths), new SiteRules(UrlRules.bingoHosts, UrlRules.excludedHosts, UrlRules.bingoPaths, UrlRules.previewPaths), new SiteRules(ExtraHostLists.hosts, ExtraHostLists.excludedHosts, ExtraHostLists.paths, ExtraHostLists.excludedPaths), new SiteRules(OtherHostLists.hosts, OtherHostLists.excludedHosts, OtherHostLists.paths, OtherHostLists.excludedPaths), new SiteRules(StreamHostPatterns.blockedHosts, StreamHostPatterns.allowedHosts, StreamHostPatterns.playlistSuffixes, StreamHostPatterns.exemptHosts), new SiteRules(LiveStreamHosts.liveHostNames, LiveStreamHosts.excludedHosts, LiveStreamHosts.playlistSuffixes, LiveStreamHosts.excludedSuffixes), new SiteRules(CdnPathSuffixes.cam4Hosts, CdnPathSuffixes.noHosts, CdnPathSuffixes.playlistPaths, CdnPathSuffixes.chunklistPaths), new SiteRules(StreamUrlPatterns.hostMarkers, StreamUrlPatterns.noHosts, StreamUrlPatterns.fileSuffixes, StreamUrlPatterns.noSuffixes), new SiteRules(VideoHostLists.vimeoHosts, VideoHostLists.allowedHosts, VideoHostLists.blockedHosts, VideoHostLists.fileSuffixes), new SiteRules(SiteHostLists.bitchuteHosts, SiteHostLists.bitchuteExtras, SiteHostLists.bitchuteFilePathPrefixes, SiteHostLists.blankVideoNames)};
        ArrayList rulesList = new ArrayList(34);
        // The bound 34 has to equal the number of SiteRules written in the array above, for the
        // same reason as the other hard-coded bounds.
        for (int i = 0; i < 34; i++) {
            SiteRules rules = rulesArr[i];
            // Each entry is built in place, so this check covers the SiteRules object only, not
            // the four lists inside it.
            Objects.requireNonNull(rules);
            rulesList.add(rules);
        }
        siteRules = Collections.unmodifiableList(rulesList);

        // Both items are read from static fields of other classes, which initializes those classes
        // before this list is filled; their order is kept.
        Object[] extraItems = {VideoPlaceholders.placeholderUrl, StubVideoConfig.placeholderSource};
        ArrayList extraList = new ArrayList(2);
        Object extraItem;
        for (int i = 0; i < 2; i = KeyCodeMapper.addAndAdvance(extraItem, extraList, extraItem, i, 1)) {
            extraItem = extraItems[i];
        }
        extraHosts = Collections.unmodifiableList(extraList);

        // The single entry comes from BlankVideoUrls.lock and is stored through the same
        // addAndWrap path as the other single-item lists.
        Object[] miscItems = {BlankVideoUrls.lock};
        ArrayList miscList = new ArrayList(1);
        Object miscItem = miscItems[0];
        miscHosts = ListUtils.addAndWrap(miscItem, miscList, miscItem, miscList);
    }

    /**
     * Returns true and sets the error text only when unsupportedMessageRes gives a message. For an
     * allowed URL it returns false and leaves the layout's current error as it is.
     */
    public static boolean showUnsupportedError(TextInputLayout textInputLayout, String url) {
        int unsupportedMessageRes = unsupportedMessageRes(url);
        boolean unsupported = unsupportedMessageRes != -1;
        if (unsupported) {
            textInputLayout.setError(StringUtils.getString(unsupportedMessageRes));
        }
        return unsupported;
    }

    // Returns the message resource for a URL of an unsupported site, or -1 if the URL is allowed.
    public static int unsupportedMessageRes(String url) {
        // The URL is used as given when it already has a protocol or contains no dot; otherwise
        // withScheme is applied before extracting the host. For example, youtu.be/abc goes through
        // withScheme, while localhost is parsed unchanged. An empty URL gives an empty host
        // without calling BrowserUtils.
        String urlHost = StringUtils.isEmpty(url) ? "" : BrowserUtils.getUrlHost((StringUtils.isNotEmpty(BrowserUtils.getProtocol(url)) || !url.contains(".")) ? url : BrowserUtils.withScheme(url));
        // Checks run in this order. First, a host matching consentHosts skips the YouTube test
        // entirely. Otherwise, a host in youtubeHosts, or a googleVideoPaths entry anywhere in the
        // full URL, yields the YouTube message. Only URLs past that point reach the SoundCloud
        // host check, which yields the SoundCloud message; everything else gives -1.
        return (StringUtils.matchesAny(urlHost, consentHosts) || (!StringUtils.matchesAny(urlHost, youtubeHosts) && !StringUtils.containsAny(url, googleVideoPaths))) ? StringUtils.matchesAny(urlHost, soundcloudHosts) ? R.string.soundcloudNotSupportedDialogSummary : -1 : R.string.youtubeNotSupportedDialogSummary;
    }
}
