/*
 * Picks one of five entry adapters by table kind and hands it to KeyedCollection, which holds the
 * index. entries exposes that same index map under a second name.
 */
package app.store3;

import app.extractor.SiteExtractor;
import app.stream.StreamResolver;

/**
 * The keyed collection of one download table: 0 file rows (TaskKey), 1 HLS playlists
 * (TaskSummary), 2 DASH manifest info, 3 DASH tracks (TaskRef), 4 parts (DownloadPart).
 */
public final class KeyedStore extends KeyedCollection {
    /** The index under the name the segment download reads it by. */
    public final java.util.HashMap entries = index;

    /**
     * adapterFor is static because nothing of the instance may be used before the superclass
     * constructor has run.
     */
    public KeyedStore(int kind) {
        super(adapterFor(kind));
    }

    /**
     * Kinds 0 and 2 give StreamResolver with 7 and 8, and kinds 1 and 3 give SiteExtractor with 7
     * and 8. Kind 4 and any other value, negative ones included, fall through to
     * StreamResolver(9).
     */
    private static EntryAdapter adapterFor(int kind) {
        switch (kind) {
            case 0:
                return new StreamResolver(7);
            case 1:
                return new SiteExtractor(7);
            case 2:
                return new StreamResolver(8);
            case 3:
                return new SiteExtractor(8);
            default:
                return new StreamResolver(9);
        }
    }
}
