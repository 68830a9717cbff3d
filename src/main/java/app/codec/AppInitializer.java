package app.codec;

import java.util.List;

import media.MuxerInput;

/** app.util.AppInitializer's segment checks under the names the audio conversion uses. */
public abstract class AppInitializer extends app.util.AppInitializer {
    /** Only MPEG-TS segments: they can be remuxed by the TS muxer. */
    public static boolean isTsCompatible(List<MuxerInput> segments) {
        return containsOnlyTs(segments);
    }

    /** Any MPEG-TS segment: the plain MP4 path cannot take the list. */
    public static boolean hasIncompatibleInput(List<MuxerInput> segments) {
        return containsTs(segments);
    }
}
