package app.model;

import java.io.Serializable;

/**
 * Serializable url and label pair with no checks.
 */
public final class SourceLink implements Serializable {
	public String url;
	public String label;
	/** Where a download was started from ("DOWNLOAD_MANAGER") and on which screen ("downloads"). */
	public String origin;
	public String screen;
}
