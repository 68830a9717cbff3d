// Stand-in for a part of the consent service (User Messaging Platform).
package app.media.track;

/**
 * The values a consent response is built from, copied as they are into a TrackSelectionDialog.
 */
public final class TrackSelectionSettings {
    public Object items;
    public Object payload;
    public Object baseUrl;
    public int type;
    public int privacyStatus;
    public Object details;
    public Object actions;
}
