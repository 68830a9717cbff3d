// Stand-in for a part of mp4parser (org.mp4parser).
package track;

import app.muxer.RandomAccessReader;

import org.mp4parser.Container;
import org.mp4parser.boxes.iso23001.part7.CencSampleAuxiliaryDataFormat;
import org.mp4parser.muxer.CencMp4TrackImplImpl;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

import samples.SampleProvider;

/**
 * A CENC-encrypted track of an MP4 file; its per-sample encryption data (IV and clear/encrypted
 * byte ranges) is the list the parse fills in.
 */
public final class CencTrack extends CencMp4TrackImplImpl {
    public List sampleEncryptionEntries;
    public final SampleProvider samples;

    public CencTrack(long trackId, Container isoFile, RandomAccessReader reader, String name) throws IOException {
        super(trackId, isoFile, SampleProvider.source(reader), name);
        this.samples = new SampleProvider(trackId, isoFile, reader);
    }

    @Override
    public List<CencSampleAuxiliaryDataFormat> getSampleEncryptionEntries() {
        return this.sampleEncryptionEntries;
    }

    /**
     * One sample's auxiliary data: an IV of ivSize bytes and, when size leaves room, a count of
     * subsamples each with a 2-byte clear and a 4-byte encrypted length.
     */
    public static CencSampleAuxiliaryDataFormat parseAuxData(ByteBuffer buffer, long size, int ivSize) {
        CencSampleAuxiliaryDataFormat format = new CencSampleAuxiliaryDataFormat();
        if (size > 0) {
            format.iv = new byte[ivSize];
            buffer.get(format.iv);
            if (size > ivSize) {
                int count = buffer.getShort() & 0xFFFF;
                format.pairs = new CencSampleAuxiliaryDataFormat.Pair[count];
                for (int i = 0; i < count; i++) {
                    int clear = buffer.getShort() & 0xFFFF;
                    long encrypted = buffer.getInt() & 0xFFFFFFFFL;
                    format.pairs[i] = format.createPair(clear, encrypted);
                }
            }
        }
        return format;
    }
}
