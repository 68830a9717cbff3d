/*
 * Holds an immutable description of one input file with its disc number, presentation offset,
 * duration and init flag; the constructor takes its arguments in a different order from the
 * fields.
 */
package media;

import lists.ListUtils;

import java.io.File;

public final class MuxerInput {

    public final boolean isInit;
    public final String path;
    public final int discNumber;
    public final long presentationOffsetUs;
    public final long durationUs;

    public MuxerInput(int discNumber, long presentationOffsetUs, long durationUs, String path, boolean isInit) {
        this.isInit = isInit;
        this.path = path;
        this.discNumber = discNumber;
        this.presentationOffsetUs = presentationOffsetUs;
        this.durationUs = durationUs;
    }

    public File toFile() {
        return new File(this.path);
    }

    public boolean hasDuration() {
        // A zero or negative duration counts as no duration.
        return this.durationUs > 0L;
    }

    @Override
    public String toString() {
        // The partial text, the duration and the closing brace are passed to
        // ListUtils.appendAndBuild.
        return ListUtils.appendAndBuild(new StringBuilder("{ isInit: ").append(this.isInit).append(", path: ").append(this.path).append(", disNo: ").append(this.discNumber).append(", presentationOffset: ").append(this.presentationOffsetUs).append(", durationUs: "), this.durationUs, " }");
    }
}
