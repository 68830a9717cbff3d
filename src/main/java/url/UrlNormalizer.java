package url;

import app.logging.BrowserUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class UrlNormalizer {
    public static final List<String> PREFIXES = Collections.unmodifiableList(
            Arrays.asList(
                    "www.",
                    "w3.",
                    "m."
            )
    );


    public static String normalizeHost(String url) {

        return stripPrefixes(BrowserUtils.getUrlHost(url));

    }


    public static String normalizePath(String url) {

        String path = stripPrefixes(BrowserUtils.stripScheme(url));

        // for paths like site.com/page/
        if (path.endsWith(Character.toString('/'))) {

            // Only one trailing slash is removed: "a.com/page//" becomes "a.com/page/".
            path = path.substring(0, path.lastIndexOf('/'));

        }

        return path;

    }


    public static String stripPrefixes(String input) {

        boolean removed;

        int start = 0;

        do {
            removed = false;

            for (String prefix : PREFIXES) {
                if (input.startsWith(prefix, start)) {

                    start = input.indexOf('.', start) + 1;

                    removed = true;
                    break;

                }
            }

        } while (removed);

        return input.substring(start);

    }


}
