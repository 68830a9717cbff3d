/*
 * Immutable description of one track that PlaylistParser builds: the Rendition that locates it, a
 * type code, a default flag, picture size, and four strings the parser fills from group names.
 * Width, height and bitrate use -1 for unknown, and equality ignores bitrate.
 */
package app.extractor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Objects;

public final class MediaTrack {
    @NonNull
    public final Rendition rendition;
    /**
     * 1 for audio and 2 for video, as produced by PlaylistParser.typeOf or classify; 0, 3 and 4
     * mark the other kinds.
     */
    public final int type;
    public final boolean isDefault;
    public final String codecs;
    public final int width;
    public final int height;
    /**
     * The parser fills this with the frame rate rounded up, so 29.97 becomes 30, or with -1 when
     * there is none.
     */
    public final int bitrate;
    public final String groupId;
    public final String name;
    public final String language;
    public final String characteristics;

    public MediaTrack(
        @NonNull Rendition rendition,
        int type,
        boolean aDefault,
        String codecs,
        int width,
        int height,
        int bitrate,
        String groupId,
        String name,
        String language,
        String characteristics
    ) {
        this.rendition = rendition;
        this.type = type;
        this.isDefault = aDefault;
        this.codecs = codecs;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.groupId = groupId;
        this.name = name;
        this.language = language;
        this.characteristics = characteristics;
    }

    /**
     * -1 is the parser's marker for a missing resolution, so any other value, 0 included, counts
     * as present.
     */
    public final boolean hasHeight() {
        return height != -1;
    }

    public final boolean isVariantStream() {
        // Type 2 is video: typeOf's VIDEO, and PlaylistParser.classify for a variant with a picture.
        return type == 2;
    }

    public final boolean isAudioGroup() {
        // Type 1 is audio: typeOf's AUDIO, and classify for an audio-only variant.
        return type == 1;
    }

    /**
     * Compares every field except bitrate, so two tracks that differ only in frame rate are equal;
     * hashCode leaves bitrate out too, which keeps the two consistent.
     */
    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        MediaTrack that = (MediaTrack) obj;
        if (!Objects.equals(rendition, that.rendition)) return false;
        if (!Objects.equals(type, that.type)) return false;
        if (!Objects.equals(isDefault, that.isDefault)) return false;
        if (!Objects.equals(codecs, that.codecs)) return false;
        if (!Objects.equals(width, that.width)) return false;
        if (!Objects.equals(height, that.height)) return false;
        if (!Objects.equals(groupId, that.groupId)) return false;
        if (!Objects.equals(name, that.name)) return false;
        if (!Objects.equals(language, that.language)) return false;
        return Objects.equals(characteristics, that.characteristics);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{rendition, type, isDefault, codecs, width, height, groupId, name, language, characteristics});
    }

    @NonNull
    @Override
    public final String toString() {
        return "{ " + type + ", " + isDefault + ", " + width + ", " + height + ", " + rendition + " }";
    }
}
