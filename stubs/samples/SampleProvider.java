// Stand-in for a part of mp4parser (org.mp4parser).
package samples;

import app.muxer.RandomAccessReader;

import org.mp4parser.Container;
import org.mp4parser.muxer.RandomAccessSource;
import org.mp4parser.muxer.Sample;
import org.mp4parser.muxer.container.mp4.Mp4SampleList;

import java.io.IOException;
import java.nio.ByteBuffer;

import track.SampleEntryRef;

/**
 * The samples of one track of an MP4 file, read from the file when asked for; each comes with the
 * sample entry that describes it.
 */
public final class SampleProvider extends Mp4SampleList {
    public SampleProvider(long trackId, Container isoFile, RandomAccessReader reader) {
        super(trackId, isoFile, source(reader));
    }

    @Override
    public Sample get(int index) {
        return new SampleEntryRef(super.get(index));
    }

    /** The reader as the library's random access source. */
    public static RandomAccessSource source(RandomAccessReader reader) {
        return new RandomAccessSource() {
            @Override
            public ByteBuffer get(long offset, long size) throws IOException {
                return reader.readBuffer(offset, size);
            }

            @Override
            public void close() throws IOException {
                reader.close();
            }
        };
    }
}
