// Stand-in for a part of mp4parser (org.mp4parser).
package track;

import org.mp4parser.support.Matrix;

import java.util.Date;

/**
 * A track's header values as fields, which the parse sets directly; the getters and setters the
 * muxer uses read and write the same fields.
 */
public final class TrackMetaData extends org.mp4parser.muxer.TrackMetaData {
    public long trackId;
    public Date creationTime;
    public String language;
    public long timescale;
    public double height;
    public double width;
    public int layer;
    public Matrix matrix = Matrix.ROTATE_0;
    public float volume;

    @Override
    public long getTrackId() {
        return this.trackId;
    }

    @Override
    public void setTrackId(long trackId) {
        this.trackId = trackId;
    }

    @Override
    public Date getCreationTime() {
        return this.creationTime;
    }

    @Override
    public String getLanguage() {
        return this.language;
    }

    @Override
    public long getTimescale() {
        return this.timescale;
    }

    @Override
    public double getHeight() {
        return this.height;
    }

    @Override
    public double getWidth() {
        return this.width;
    }

    @Override
    public int getLayer() {
        return this.layer;
    }

    @Override
    public Matrix getMatrix() {
        return this.matrix;
    }

    @Override
    public float getVolume() {
        return this.volume;
    }
}
