/*
 * A mutable pair filled in by the caller and read back later; both fields start as null.
 */
package app.loader;

import net.jalvovia.RequestKey;

/**
 * The thumbnail request and the name kept for a media URL, to be used when the media is delivered.
 */
public final class RenameListener {
    public RequestKey request;
    public String newName;
}
