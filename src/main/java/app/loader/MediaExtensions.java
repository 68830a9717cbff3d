/*
 * Holds a fixed, unmodifiable set of lowercase file extensions written without the leading dot. It
 * covers web pages and markup, stylesheets and scripts, web fonts, images, audio, video,
 * playlists, and office and text documents. It has no methods, so callers test membership directly
 * on the set.
 */
package app.loader;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class MediaExtensions {
    /**
     * There are 110 entries with no duplicates. Lookup uses String equality, so it is
     * case-sensitive: a caller must lowercase an extension such as MP4 before calling contains, or
     * the test fails.
     */
    public static final Set<String> knownExtensions = Collections.unmodifiableSet(
            new HashSet<String>(110) {{
                // Web page and markup extensions, including XML and its stylesheet forms.
                add("html");
                add("htm");
                add("html4");
                add("html5");
                add("ihtml");
                add("xhtml");
                add("xht");
                add("xml");
                add("xslt");
                add("xsl");
                // Stylesheet, script and web font extensions.
                add("css");
                add("js");
                add("woff");
                add("woff2");
                // Image extensions, including editor and layered formats alongside the common web
                // ones.
                add("jpg");
                add("jpeg");
                add("gif");
                add("png");
                add("svg");
                add("webp");
                add("psd");
                add("pdd");
                add("tif");
                add("tiff");
                add("bmp");
                add("ico");
                // Audio extensions begin here; mp_ is stored exactly as written, underscore
                // included.
                add("mp2");
                add("mp3");
                add("mpa");
                add("mpc");
                add("mp_");
                add("mpu");
                add("m1a");
                add("m2a");
                add("m4a");
                add("m4p");
                add("m4r");
                add("wav");
                add("aac");
                // From vob on, the list mixes audio and video container extensions.
                add("vob");
                add("ogg");
                add("dvf");
                add("wma");
                add("mid");
                add("midi");
                add("flac");
                // Video container and stream extensions run from here through webm.
                add("3gp");
                add("3gpp");
                add("wmv");
                add("avi");
                add("mpg");
                add("mpeg");
                add("mp4");
                add("m15");
                add("m1v");
                add("m21");
                add("m2v");
                add("m2t");
                add("m2ts");
                add("m2p");
                add("m4v");
                add("m4u");
                add("m4e");
                add("m4s");
                add("mov");
                add("mkv");
                add("ts");
                add("tp");
                add("qt");
                add("rm");
                add("rmvb");
                add("flv");
                add("divx");
                add("xvid");
                add("webm");
                // Playlist extensions m3u and m3u8 follow the video group, then dat.
                add("m3u");
                add("m3u8");
                add("dat");
                // Document extensions: PDF, word processing, spreadsheet, presentation, plain and
                // rich text, PostScript and OpenDocument formats.
                add("pdf");
                add("doc");
                add("dot");
                add("docx");
                add("docm");
                add("dotx");
                add("xl");
                add("xlc");
                add("xls");
                add("xlsx");
                add("xlsm");
                add("xlt");
                add("xltx");
                add("xltm");
                add("ppt");
                add("pptx");
                add("pps");
                add("ppsx");
                add("txt");
                add("rtf");
                add("ps");
                add("eps");
                add("pub");
                add("md");
                add("csv");
                add("pxl");
                add("psw");
                add("odt");
                add("odm");
                add("ott");
                add("odp");
                add("odf");
            }}
    );
}
