/*
 * An OutputConfig built from a priority that also carries a timestamp.
 */
package app.model4;

import app.download3.OutputConfig;

public final class ImageSource extends OutputConfig {
    public long timestamp;

    public ImageSource(final int priority) {
        super(priority);
    }
}
