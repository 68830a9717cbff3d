// Stand-in for a part of mp4parser (org.mp4parser).
package track;

import app.muxer.RandomAccessReader;

import org.mp4parser.Container;
import org.mp4parser.boxes.iso23001.part7.CencSampleAuxiliaryDataFormat;
import org.mp4parser.muxer.PiffMp4TrackImpl;

import java.io.IOException;
import java.util.List;

import samples.SampleProvider;

/**
 * A PIFF-encrypted track of an MP4 file; its per-sample encryption data is the list the parse
 * fills in from the fragments' sample encryption boxes.
 */
public final class PiffTrack extends PiffMp4TrackImpl {
    public List sampleEncryptionEntries;

    public PiffTrack(long trackId, Container isoFile, RandomAccessReader reader, String name) throws IOException {
        super(trackId, isoFile, SampleProvider.source(reader), name);
    }

    @Override
    public List<CencSampleAuxiliaryDataFormat> getSampleEncryptionEntries() {
        return this.sampleEncryptionEntries;
    }
}
