/*
 * report sums File.length over every video and audio input, where a missing file counts as zero,
 * and logs one warning under the tag OutOfMemoryHandler with both counts and the byte total.
 */
package errors;

import android.util.Log;

import java.util.List;

import media.MuxerInput;

/**
 * Reports a mux that ran out of memory, with the number and total size of its inputs.
 */
public final class OutOfMemoryHandler {
    public static void report(List<MuxerInput> videoInputs, List<MuxerInput> audioInputs) {
        long bytes = 0;
        for (MuxerInput input : videoInputs) bytes += input.toFile().length();
        for (MuxerInput input : audioInputs) bytes += input.toFile().length();
        Log.w("OutOfMemoryHandler", "out of memory muxing " + videoInputs.size() + " video and "
                + audioInputs.size() + " audio inputs, " + bytes + " bytes");
    }
}
