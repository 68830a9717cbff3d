/*
 * Filters master playlist tracks by a fixed kind: kind 29 keeps only audio groups, and any other
 * kind lets every item through.
 */
package predicates;

import app.extractor.MediaTrack;

/**
 * A test on the tracks of a master playlist, chosen by kind: 29 keeps the audio renditions.
 */
public final class Predicate implements java.util.function.Predicate<Object> {
    public final int kind;

    public Predicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object item) {
        // For kind 29 every item must be a MediaTrack, or the cast throws ClassCastException.
        switch (kind) {
            case 29:
                return ((MediaTrack) item).isAudioGroup();
            default:
                return true;
        }
    }
}
