package app.model;

import java.io.Serializable;

/**
 * Serializable url and label pair with no checks.
 */
public final class SourceLink implements Serializable {
	public String url;
	public String label;
}
