// Stand-in for a part of mp4parser (org.mp4parser).
package track;

import org.mp4parser.boxes.sampleentry.SampleEntry;
import org.mp4parser.muxer.Sample;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

/**
 * A sample together with the sample entry (codec description) it belongs to.
 */
public final class SampleEntryRef implements Sample {
    public final Sample sample;

    public SampleEntryRef(Sample sample) {
        this.sample = sample;
    }

    public SampleEntry getEntry() {
        return this.sample.getSampleEntry();
    }

    @Override
    public void writeTo(WritableByteChannel channel) throws IOException {
        this.sample.writeTo(channel);
    }

    @Override
    public long getSize() {
        return this.sample.getSize();
    }

    @Override
    public ByteBuffer asByteBuffer() {
        return this.sample.asByteBuffer();
    }

    @Override
    public SampleEntry getSampleEntry() {
        return this.sample.getSampleEntry();
    }
}
