/*
 * Writes an MP4 media data box: a 16-byte header, then each sample from a list of sample lists, in
 * order. getSize reports dataSize plus 16, so dataSize must equal the summed sample sizes for the
 * header to match the bytes written. Progress is logged at each full mebibyte.
 */
package app.mp4;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import boxes.FourCc;
import boxes.Mp4Box;
import samples.MediaSample;

public final class MdatBox implements Mp4Box {

  public ArrayList samples;
  public long dataSize;

  @Override
  public final long getSize() {
    return dataSize + 16;
  }

  @Override
  public final String getType() {
    return "mdat";
  }

  @Override
  public final void getBox(WritableByteChannel writableByteChannel) throws IOException {
    ByteBuffer header = ByteBuffer.allocate(16);
    long size = getSize();
    // When 8 plus size fits in 32 bits, the size goes in the first field and eight zero bytes pad
    // the header; otherwise that field holds 1 and the full size follows the type as a 64-bit
    // value.
    if (8 + size < 0x100000000L) {
      header.putInt((int) size);
    } else {
      header.putInt((int) 1);
    }
    header.put(FourCc.toBytes("mdat"));
    if (8 + size < 0x100000000L) {
      header.put(new byte[8]);
    } else {
      header.putLong(size);
    }
    header.rewind();
    writableByteChannel.write(header);
    Mp4Writer.LOG.log(dataSize, "About to write {}");
    long left = 0;
    long total = 0;
    for (Iterator iterator = samples.iterator(); iterator.hasNext(); ) {
      List samplesL = (List) iterator.next();
      for (Iterator sampleIterator = samplesL.iterator(); sampleIterator.hasNext(); ) {
        MediaSample sample = (MediaSample) sampleIterator.next();
        sample.writeTo(writableByteChannel);
        total += sample.getSize();
        if (total > 1024 * 1024) {
          left += 1;
          total -= 1024 * 1024;
          Mp4Writer.LOG.log(left, "Written {} MB");
        }
      }

    }
  }
}
