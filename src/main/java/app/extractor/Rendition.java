/*
 * Immutable key that locates one track through an int, three strings and a resolved URI.
 * addIfAbsent compares these to find repeats, and the parser fills kind with the variant bandwidth
 * or -1 and language with the joined codec list.
 */
package app.extractor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Objects;

public final class Rendition {
    public final int kind;
    public final String groupId;
    public final String name;
    public final String language;
    @NonNull
    public final String uri;

    public Rendition(int kind, String groupId, String name, String language, @NonNull String uri) {
        this.kind = kind;
        this.groupId = groupId;
        this.name = name;
        this.language = language;
        this.uri = uri;
    }

    /**
     * Compares all five fields, so the same URI under a different group or codec string counts as
     * a separate rendition; hashCode covers the same fields.
     */
    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        Rendition that = (Rendition) obj;
        if (!Objects.equals(kind, that.kind)) return false;
        if (!Objects.equals(groupId, that.groupId)) return false;
        if (!Objects.equals(name, that.name)) return false;
        if (!Objects.equals(language, that.language)) return false;
        return Objects.equals(uri, that.uri);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{kind, groupId, name, language, uri});
    }

    @NonNull
    @Override
    public final String toString() {
        return "{ " + groupId + ", " + name + ", " + language + ", " + kind + ", " + uri + " }";
    }
}
