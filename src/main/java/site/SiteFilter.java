package site;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Host and path lists for a single site; both blocked lists are empty, so nothing is excluded by
 * them.
 */
public abstract class SiteFilter {
    public static final List<String> ALLOWED_HOSTS = Collections.unmodifiableList(
            Arrays.asList(
                    "tokyomotion.com",

                    "tokyomotion.net"
            )
    );

    public static final List<String> BLOCKED_HOSTS = Collections.emptyList();

    public static final List<String> ALLOWED_PATHS = Collections.unmodifiableList(
            Arrays.asList(
                    "tokyomotion.com/video/",

                    "tokyomotion.com/filev.php",

                    "tokyomotion.net/video/",

                    "tokyomotion.net//video/",

                    "tokyomotion.net/vsrc/"
            )
    );


    public static final List<String> BLOCKED_PATHS = Collections.emptyList();


}
