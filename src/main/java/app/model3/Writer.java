package app.model3;

import app.muxer.ByteCounter;
import app.muxer.ProgressRandomAccessFile;
import app.muxer.RandomAccessReader;
import app.muxer.Mp4Muxer;

import com.google.android.gms.internal.ads.s3_2;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import media.MuxerInput;

public final class Writer implements Closeable {

  /**
   * 0 means a text-file writer, and any other value means a muxer holding readers.
   */
  public int state;

  public final Object writer;
  public final Serializable entries;

  public Writer(String filename) throws IOException {

    state = 0;

    entries = filename;
    writer =
        new BufferedWriter(
            new FileWriter(filename));
  }

  public Writer(Mp4Muxer mp4Muxer) {

    state = 1;

    writer = mp4Muxer;
    entries = new ArrayList(4);
  }

  /**
   * flags is ignored.
   */
  public Writer(Mp4Muxer mp4Muxer, int flags) {
    this(mp4Muxer);
  }

  /**
   * Opens a reader over the two given inputs and keeps it to be closed later.
   *
   * <p>
   *
   * @param pair : pair of inputs, the first one may be missing
   * @param progress : progress listener
   * @throws IOException : when file could not be read or written
   * @return reader over the two inputs
   */
  public final RandomAccessReader open(pair.LocaleParts pair, ByteCounter progress)
          throws IOException {
    ProgressRandomAccessFile audio = null;
    // The first input may be missing, and then audio stays null; the second input is required.
    if (pair.first != null) {
      audio =
          new ProgressRandomAccessFile(
              (Mp4Muxer) writer, ((MuxerInput) pair.first).toFile(), progress);
    }
    ProgressRandomAccessFile video =
        new ProgressRandomAccessFile(
            (Mp4Muxer) writer, ((MuxerInput) pair.second).toFile(), progress);
    RandomAccessReader writer = new RandomAccessReader();
    writer.source = new s3_2(audio, video);
    ((List) entries).add(writer);
    return writer;
  }

  /**
   * Appends a line of text and a newline string.
   *
   * <p>
   *
   * @param text : text to be written
   * @throws IOException : when file could not be read or written
   */
  public void writeLine(final String text) throws IOException {
    ((BufferedWriter) writer).write(text);
    ((BufferedWriter) writer).newLine();
  }

  @Override
  public void close() throws IOException {
    switch(state) {
    case 0:
    ((BufferedWriter) writer).close();
    break;
    default:
      // Every reader is closed even if some fail, and the list is then emptied so a second close
      // does nothing.
      for(RandomAccessReader r : (List<RandomAccessReader>) entries) {
        try {
          r.close();
        }
        catch(IOException e) {
          
        }
      }
      ((List<RandomAccessReader>) entries).clear();
    }
  }

}
