/*
 * Derives download file names from URLs and data URIs, and cleans arbitrary strings into usable
 * names. Data URIs get a generic name built from their MIME type and made unique in the download
 * directory. Other URLs are decoded and tried piece by piece until cleanFileName leaves something
 * non-empty: the last path segment, then the host, then the whole address. cleanFileName drops
 * control and reserved characters and caps the length at 200.
 */
package app.download6;

import text.StringUtils;
import app.download.util.DownloadUtils;
import app.stream.StreamResolver;
import app.logging.BrowserUtils;
import app.media.files.FilePaths;
import app.media.files.FileType;
import app.media.files.FileTypes;
import settings2.AppSettings;
import url.UrlNormalizer;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class FileNameSanitizer {

    public static String fileNameFromUrl(String url) throws UnsupportedEncodingException   {

        // Decoding first lets encoded names like "a%20b.mp4" become "a b.mp4" before cleaning.
        // An invalid escape leaves the url as it is.
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (IllegalArgumentException e) {
            BrowserUtils.logThrowable(e);
        }

        String path = BrowserUtils.getUrlPath(url);
        String file = FilePaths.getFileName(path);

        file = cleanFileName(file);
        if (file.length() > 0)  { return file; }

        // The second choice is the normalized host with dots turned to underscores, so a host
        // "example.com" yields "example_com".
        file = UrlNormalizer.normalizeHost(url);
        file = file.replace('.', '_');
        file = cleanFileName(file);
        if (file.length() > 0)  { return file; }

        // As a last resort the address is taken without its scheme, with FilePaths.DOT replaced by
        // "%2E". It is then cleaned, which drops '/' and ':', and URL-encoded, so any '%' becomes
        // "%25" and spaces become '+'.
        file = BrowserUtils.stripScheme(url);
        file = file.replace(FilePaths.DOT, "%2E");
        file = cleanFileName(file);
        file = URLEncoder.encode(file, "UTF-8");
        if (file.length() > 0)  { return file; }

        return "video";
    }

    public static String fileNameFromUri(String uri) {
        try {
            // Any exception from either branch is logged, and the input itself is returned as the
            // name.
            return StringUtils.isNotEmpty(uri) && uri.startsWith("data:") ? fileNameFromDataUri(uri) : fileNameFromUrl(uri);
        } catch (Exception e) {
            BrowserUtils.logError(uri, e);
            e.getMessage();
            StreamResolver.log("a");
        }
        return uri;
    }

    public static String fileNameFromDataUri(String uri) {

        // data:[<MIME type>][;name=<name>][;charset=<charset>][;base64],<data>
        // e.g. data:;base64,xyz
        // e.g. data:image/png;base64,xyz
        int mimeStart = uri.startsWith("data:") ? "data:".length() : 0;
        // Worked example: for "data:image/png;base64,xyz" the MIME part starts at 5 and ends at
        // the ';' at 14, giving "image/png". For "data:;base64,xyz" both indexes are 5, and for
        // "data:,xyz" the ',' is also at 5, so both fall back to "text/plain".
        int mimeEnd = uri.indexOf(';', mimeStart);
        if (mimeEnd == -1)  { mimeEnd = uri.indexOf(',', mimeStart); }
        String mime = mimeEnd == - 1 || mimeStart == mimeEnd ? "text/plain" : uri.substring(mimeStart, mimeEnd);

        String ext = DownloadUtils.getExtensionForMimeType(mime);
        String fileName = "file";
        if (ext != null) {
            if (FileTypes.isType(ext, FileType.IMAGE)) {
                fileName = "image";
            } else if (FileTypes.isType(ext, FileType.VIDEO)) {
                fileName = "video";
            } else if (FileTypes.isType(ext, FileType.AUDIO)) {
                fileName = "audio";
            }
            fileName = FilePaths.appendExtension(fileName, ext);
        }

        // Only the name of the unique file under the download directory is kept. If that lookup
        // throws, the plain name built above is returned.
        try {
            fileName = FilePaths.createUniqueFile(AppSettings.getDownloadDirectory(), fileName).getName();
        } catch (Exception e) {
            BrowserUtils.logThrowable(e);
            e.getMessage();
            StreamResolver.log("a");
        }
        return fileName;
    }

    public static String cleanDottedName(String fileName) {
        fileName = fileName.replace(FilePaths.DOT, "");
        return cleanFileName(fileName);
    }

    public static String cleanFileName(String fileName) {
        fileName = fileName.trim();
        StringBuilder sb = new StringBuilder(fileName.length());
        for (int i = 0; i < fileName.length(); i++) {
            char c = fileName.charAt(i);
            if (c > 31 && !reservedChars.contains(c)) {
                sb.append(c);
            }
        }
        fileName = sb.toString();

        // Whatever comes before the index StringUtils.indexOfNameStart returns is cut away, after
        // control characters (codes 0 to 31) and reservedChars have been removed.
        fileName = fileName.substring(StringUtils.indexOfNameStart(0, fileName));
        final int MAX_FILENAME_LEN = 200;

        String separator = FilePaths.SEPARATOR;

        // maximum length of file name
        if (fileName.length() > MAX_FILENAME_LEN) {
            String name = FilePaths.getBaseName(fileName);
            String ext = FilePaths.hasExtension(fileName) ? FilePaths.getExtension(fileName) : "";

            name.substring(0, MAX_FILENAME_LEN - ext.length());
            if (name.length() > MAX_FILENAME_LEN - ext.length()) {
                fileName = name.substring(0, MAX_FILENAME_LEN - ext.length()) + ext;
            } else {
                fileName = fileName.substring(0, MAX_FILENAME_LEN);
            }
        }
        return fileName;
    }

    public static final List<Character> reservedChars = Collections.unmodifiableList(Arrays.asList(
            '"',
            '*',
            '/',
            ':',
            '<',
            '>',
            '?',
            '\\',
            '|'
    ));

}
