/*
 * Abstract track picker built on the container base; subclasses implement appendTrack to pull one
 * track out of an extractor, or throw MediaFormatException.
 */
package app.core;

import android.media.MediaExtractor;

import app.media3.MediaFormatException;
import app.muxer.Track;

/**
 * Base of TrackFactory: a view controller (the container base) that can also pick the track of
 * one kind from an opened extractor; path holds the MIME type the picked track must have.
 */
public abstract class MuxerFactory extends container.MuxerFactory {
    public Object path;

    public MuxerFactory(int kind) {
        super(kind);
    }

    /**
     * This constructor passes kind 0 to the base; the int constructor leaves path null.
     */
    public MuxerFactory(String path) {
        super(0);
        this.path = path;
    }

    public abstract Track appendTrack(String name, MediaExtractor extractor) throws MediaFormatException;
}
