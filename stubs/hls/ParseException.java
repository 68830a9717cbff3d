// Stand-in for a part of an m3u8 playlist library.
package hls;

/**
 * A media or master playlist that breaks the HLS syntax. The code tells what is wrong: 1 no
 * #EXTM3U header, 2 a bad tag value, 3 a variant without its URI, 25 a segment without EXTINF.
 */
public final class ParseException extends Exception {
    public final int code;
    public final String line;

    public ParseException(int code, String line, String message) {
        super("Playlist parse error " + code + (line != null ? " at \"" + line + "\"" : "") + (message != null ? ": " + message : ""));
        this.code = code;
        this.line = line;
    }

    public static ParseException create(int code, String line, String message) {
        return new ParseException(code, line, message);
    }
}
