/*
 * A mutable row object whose equality depends only on the key columns. Two instances with the same
 * id and partId are equal even when their progress fields differ, so sets and maps hold one entry
 * per part.
 */
package app.model;

import java.util.Objects;

/**
 * One connection's share of a ranged download, a row of download_parts. The part fetches chunks of
 * chunkSize bytes starting at chunkStart and then every nextChunkOff bytes further; chunkPos is the
 * next byte to write and downloaded counts the bytes this part has written. Identity is id and
 * partId.
 */
public final class DownloadPart {
    public long id;
    public long partId;
    public long chunkStart;
    public long chunkPos;
    public long chunkSize;
    public long nextChunkOff;
    public long downloaded;

    public DownloadPart(long id, long partId, long chunkStart, long chunkPos, long chunkSize, long nextChunkOff, long downloaded) {
        this.id = id;
        this.partId = partId;
        this.chunkStart = chunkStart;
        this.chunkPos = chunkPos;
        this.chunkSize = chunkSize;
        this.nextChunkOff = nextChunkOff;
        this.downloaded = downloaded;
    }

    /**
     * Compares exact classes, not instanceof, so a subclass instance is never equal to a
     * DownloadPart.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (object == null || getClass() != object.getClass())
            return false;
        DownloadPart part = (DownloadPart) object;
        // Progress fields such as chunkPos and downloaded are left out, so updating them keeps the
        // object equal to the stored row. Changing id or partId while it is in a hash set loses
        // it.
        return id == part.id && partId == part.partId;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields equals uses, which keeps hashing consistent with
        // equality.
        return Objects.hash(id, partId);
    }
}
