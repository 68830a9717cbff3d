/*
 * Mutable holder of a title, URL, label, enabled flag and count, all public fields that start as
 * null.
 */
package app.media2;

import app.download.util.DownloadUtils;

public final class MediaDetails extends DownloadUtils {

    public String title;
    public String url;
    public String label;
    public Boolean enabled;
    public Integer count;
}
