// Stand-in for a Crashlytics report value (an exception with its frames) under the name the code uses.
package app.download.util;

import java.util.List;

public final class ExceptionRecord {
    public final String type;
    public final String reason;
    public final List frames;
    public final ExceptionCause causedBy;
    public final Integer overflowCount;

    public ExceptionRecord(String type, String reason, List frames, ExceptionCause causedBy, Integer overflowCount) {
        this.type = type;
        this.reason = reason;
        this.frames = frames;
        this.causedBy = causedBy;
        this.overflowCount = overflowCount;
    }
}
