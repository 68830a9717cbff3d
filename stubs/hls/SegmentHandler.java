// Stand-in for a part of an m3u8 playlist library.
package hls;

/**
 * Takes the URI line of a media segment while a media playlist is parsed.
 */
public interface SegmentHandler {
    void handleSegment(String uri, SegmentContext segment, ParseContext parseContext) throws ParseException;
}
