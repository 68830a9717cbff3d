/*
 * Static holder for the default track list.
 */
package app.settings;

import java.util.ArrayList;

import app.media.codecs.SupportedCodecs;

/**
 * Which tracks the quality choice offers: DEFAULT keeps the codecs this device can mux.
 */
public final class TrackSettings {
    /**
     * Refers to the same list object as SupportedCodecs.supportedCodecs, so a change through
     * either name is seen by both.
     */
    public static final ArrayList DEFAULT = SupportedCodecs.supportedCodecs;
}
